/*
 * Provides dependency injection and a fragment-bound context for RaceListBottomSheetFragment on
 * top of EventBaseBottomSheetFragment. The wrapper is created on attach, then the component from
 * generatedComponent is cast to RaceListBottomSheetFragmentInjector and used to inject the
 * concrete fragment once. Context lookups, layout inflation and view model creation all go through
 * that wrapper or component.
 */
package nu.veldezo.event_core.feature.race_list;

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

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import racelistinjection.RaceListBottomSheetFragmentInjector;

public abstract class Hilt_RaceListBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only by generatedComponent for the one-time manager creation.
     */
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public Hilt_RaceListBottomSheetFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity, since the existing wrapper would still
        // reference the previous one.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            RaceListBottomSheetFragmentInjector injector = (RaceListBottomSheetFragmentInjector) generatedComponent();
            RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) this;
            // Requires this instance to be a RaceListBottomSheetFragment; any other subclass would
            // fail the cast above.
            injector.RaceListBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        // The Context overload skips the activity check and only guards injection with the flag.
        if (!componentInjected) {
            componentInjected = true;
            RaceListBottomSheetFragmentInjector injector = (RaceListBottomSheetFragmentInjector) generatedComponent();
            RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) this;
            injector.RaceListBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone differs from the base inflater only in its context, which is wrapped for this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Second null check inside the lock, so two threads that both passed the first
                    // check still create one manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initHiltContext();
        // Returns the same wrapper object on every call once initHiltContext has built it.
        return hiltContextWrapper;
    }

    public final void initHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Captures the flag once; getContext relies on it after the base context becomes null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns the factory produced by ViewModelFactories.fragmentFactory around the superclass
        // default.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
