/*
 * Hooks the sponsor list bottom sheet into Hilt's Dagger components and injects the concrete
 * SponsorListBottomSheetFragment the first time it is attached. onAttach wraps the host context
 * once, then fetches the lazily built component, casts it to SponsorListInjector and injects this
 * instance. getContext and the layout inflater both hand out fragment-bound wrappers, so callers
 * and inflated views reach the fragment's component. The wrapper and the injected flag are
 * per-instance state, and getContext only returns a wrapper once onAttach has created it.
 */
package nu.veldezo.event_core.feature.sponsor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

import sponsorlist.SponsorListInjector;

public abstract class Hilt_SponsorListBottomSheetFragment extends EventBaseBottomSheetFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Built lazily under componentLock; volatile so a thread reading it outside the lock sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected;

    public Hilt_SponsorListBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    /**
     * Only the first call does work, and it needs super.getContext() to be non-null, which holds
     * after super.onAttach. Because contextInjected is set only here, right after the wrapper,
     * contextInjected true means a wrapper exists.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // Before attach, or after detach with the flag false, this returns null like a plain
        // fragment; with the flag true it keeps returning the existing wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Passes on a first attach or on a repeat attach to the same activity; a repeat attach to
        // another activity throws IllegalStateException, since the stored wrapper still points at
        // the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject dependencies on the first attach only
        if (!this.injected) {
            this.injected = true;
            // The component must implement SponsorListInjector and this instance must be a
            // SponsorListBottomSheetFragment, or these casts throw ClassCastException.
            SponsorListInjector injector = (SponsorListInjector) generatedComponent();
            SponsorListBottomSheetFragment sponsorListBottomSheetFragment = (SponsorListBottomSheetFragment) this;
            injector.injectSponsorList(sponsorListBottomSheetFragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SponsorListInjector injector = (SponsorListInjector) generatedComponent();
            SponsorListBottomSheetFragment sponsorListBottomSheetFragment = (SponsorListBottomSheetFragment) this;
            injector.injectSponsorList(sponsorListBottomSheetFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper of itself, so views inflated for this sheet get a
        // context tied to the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
