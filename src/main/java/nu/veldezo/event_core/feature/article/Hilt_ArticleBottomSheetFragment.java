/*
 * Hilt injection base for ArticleBottomSheetFragment, built on EventBaseBottomSheetFragment with a
 * caller-supplied layout. The first onAttach wraps the host context, creates the fragment
 * component manager on demand and injects the subclass, in that order. The wrapped context is what
 * getContext and the inflater return. ViewModels without an explicit factory go through Hilt's
 * fragment factory.
 */
package nu.veldezo.event_core.feature.article;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import articleinjection.ArticleBottomSheetFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_ArticleBottomSheetFragment extends EventBaseBottomSheetFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile is required for the double-checked locking in generatedComponent(). Without it, another thread could
     * see a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Lock held only while the manager is first created; once set, generatedComponent reads it
     * without locking.
     */
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads check and set this, so injection runs a single time per instance.
     */
    public boolean injected = false;
    /**
     * Mirrors the FragmentGetContextFix flag; when set, getContext keeps returning the wrapper
     * after detach.
     */
    public boolean contextInjected;

    public Hilt_ArticleBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Since contextWrapper is kept for the fragment's lifetime, attaching to a different
        // activity than before fails this check rather than using a stale context.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        if (!injected) {
            injected = true;
             ArticleBottomSheetFragment_GeneratedInjector injector =
             (ArticleBottomSheetFragment_GeneratedInjector) generatedComponent();
            // The cast to the concrete subclass fails if this base is extended by any other class.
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
                    (ArticleBottomSheetFragment_GeneratedInjector) generatedComponent();
            ArticleBottomSheetFragment fragment = (ArticleBottomSheetFragment) this;
            injector.injectArticleBottomSheetFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives inflated views the wrapper as context.
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked read covers the common case, the locked read stops
        // two threads building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectContext() {
        // Builds the wrapper on the first call only; every later call leaves it unchanged.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // No host and no flag gives null, as before attach; otherwise the wrapper is built if
        // needed and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
