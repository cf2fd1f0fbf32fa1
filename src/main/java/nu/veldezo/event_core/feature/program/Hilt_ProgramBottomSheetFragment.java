/*
 * Connects ProgramBottomSheetFragment to its dependency component and replaces its context with a
 * fragment-bound wrapper. The wrapper is built on attach, after which injection through
 * ProgramBottomSheetFragmentInjector runs, guarded by componentInjected so it happens at most once
 * per instance. The component manager is created lazily and shared by every generatedComponent
 * call.
 */
package nu.veldezo.event_core.feature.program;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import programinjection.ProgramBottomSheetFragmentInjector;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_ProgramBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    public boolean hasHiltContext;
    /**
     * Null until the first generatedComponent call; volatile so the double-checked creation below
     * publishes a complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    /**
     * The layout id goes straight to EventBaseBottomSheetFragment; this class adds no view setup
     * of its own.
     */
    public Hilt_ProgramBottomSheetFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            // The cast fails unless the component implements ProgramBottomSheetFragmentInjector,
            // so the component must provide that interface.
            ProgramBottomSheetFragmentInjector injector = (ProgramBottomSheetFragmentInjector) generatedComponent();
            ProgramBottomSheetFragment fragment = (ProgramBottomSheetFragment) this;
            injector.ProgramBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!componentInjected) {
            // The flag is set before injecting, so even if a later attach happens, fields are
            // injected only once.
            componentInjected = true;
            ProgramBottomSheetFragmentInjector injector = (ProgramBottomSheetFragmentInjector) generatedComponent();
            ProgramBottomSheetFragment fragment = (ProgramBottomSheetFragment) this;
            injector.ProgramBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper makes views inflated for this fragment see the
        // wrapped context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach with the flag false, super.getContext is null and null is
        // returned; with the flag true, the stored wrapper is returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initHiltContext();
        return hiltContextWrapper;
    }

    public final void initHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Evaluated only once, together with the wrapper, so later changes to the flag do not
            // alter how getContext behaves for this instance.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
