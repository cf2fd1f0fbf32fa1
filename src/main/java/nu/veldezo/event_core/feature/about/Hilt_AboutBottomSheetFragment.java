/*
 * Hilt injection base for AboutBottomSheetFragment: on first attach it wraps the host context,
 * creates a fragment component manager and injects the subclass's members. onAttach runs
 * injectContext before generatedComponent, so the wrapper exists when injection starts. getContext
 * and the layout inflater hand out that wrapper instead of the raw host context. Default ViewModel
 * creation goes through Hilt's fragment factory.
 */
package nu.veldezo.event_core.feature.about;

import aboutinjection.AboutBottomSheetFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_AboutBottomSheetFragment extends EventBaseBottomSheetFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that double-checked locking in generatedComponent() publishes a fully constructed manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager; later calls see it set and skip the
     * lock.
     */
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so members are injected once per instance whichever runs
     * first.
     */
    public boolean injected = false;
    /**
     * Taken from the FragmentGetContextFix flag; when true, getContext still returns the wrapper
     * after the host context is gone.
     */
    public boolean contextInjected;

    public Hilt_AboutBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The wrapper is never rebuilt, so reattaching to another activity would keep the old
        // context; this check fails instead.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        if (!injected) {
            injected = true;
            ((AboutBottomSheetFragment_GeneratedInjector) generatedComponent())
                    .injectAboutBottomSheetFragment((AboutBottomSheetFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        if (!injected) {
            injected = true;
            ((AboutBottomSheetFragment_GeneratedInjector) generatedComponent())
                    .injectAboutBottomSheetFragment((AboutBottomSheetFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this fragment's layout get the wrapper as their context rather than
        // the bare host.
        return localInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Runs once: after the wrapper exists, later calls from onAttach or getContext change
        // nothing.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null; after detach it keeps returning the wrapper only when
        // contextInjected is true.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels made without an explicit factory pass through
        // Hilt's fragment factory.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
