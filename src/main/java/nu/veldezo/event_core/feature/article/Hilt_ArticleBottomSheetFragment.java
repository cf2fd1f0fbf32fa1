package nu.veldezo.event_core.feature.article;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import articleinjection.ArticleBottomSheetFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import s4.m0_2;

import u8.a_2;

import y8.b_2;

/**
 * Hilt base class for ArticleBottomSheetFragment. It lazily creates the component manager and
 * injects the fragment on the first attach.
 */
public abstract class Hilt_ArticleBottomSheetFragment extends EventBaseBottomSheetFragment
        implements b_2 {
    /**
     * Volatile is required for the double-checked locking in g(). Without it, another thread could
     * see a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextInjected;

    public Hilt_ArticleBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity than the one behind the stored wrapper is rejected;
        // the message says retained Hilt fragments are unsupported.
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        m0_2.a(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        // Both onAttach overloads share this flag, so the injector is called only once per
        // fragment instance.
        if (!injected) {
            injected = true;
             ArticleBottomSheetFragment_GeneratedInjector injector =
             (ArticleBottomSheetFragment_GeneratedInjector) g();
            ArticleBottomSheetFragment fragment = (ArticleBottomSheetFragment) this;
            injector.injectArticleBottomSheetFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            ArticleBottomSheetFragment_GeneratedInjector injector =
                    (ArticleBottomSheetFragment_GeneratedInjector) g();
            ArticleBottomSheetFragment fragment = (ArticleBottomSheetFragment) this;
            injector.injectArticleBottomSheetFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned with a wrapper so that inflated views resolve against this
        // fragment's context.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object g() {
        // The manager is checked outside the lock for speed and again inside it, so it is created
        // exactly once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.g();
    }

    public final void injectContext() {
        // The wrapper is built on first use and never replaced afterwards.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the first context was recorded as injected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
