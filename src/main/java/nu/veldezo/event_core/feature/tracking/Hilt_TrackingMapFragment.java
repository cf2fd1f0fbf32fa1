/*
 * Hooks the tracking map fragment into Hilt's Dagger components and injects the concrete
 * TrackingMapFragment on its first attach. Either onAttach overload wraps the host context once,
 * then casts the lazily built component to TrackingMapInjector and injects this instance.
 * getContext returns that wrapper, and the layout inflater is cloned around a fragment-bound
 * wrapper, so views and callers reach the fragment's component. The wrapper, component manager and
 * injected flag live on the instance, and getContext only yields a wrapper after onAttach has run.
 */
package nu.veldezo.event_core.feature.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import tracking.TrackingMapInjector;

public abstract class Hilt_TrackingMapFragment extends Fragment implements ComponentHolder {
    /**
     * Null until the first attach, then reused for the life of the instance, so later attaches
     * keep the first host's wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected;

    public Hilt_TrackingMapFragment() {
        this.injected = false;
    }

    public Hilt_TrackingMapFragment(int contentLayoutId) {
        // Forwards the layout id to androidx Fragment, which inflates it as the view.
        super(contentLayoutId);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        // Only the first call creates anything; super.getContext() must be non-null then, which
        // holds after super.onAttach.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists; the inner one keeps two racing
        // threads from creating two managers.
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
        // A first attach passes because no wrapper exists yet; a later attach must target the
        // activity the wrapper was built from, or IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject dependencies on the first attach only
        if (!this.injected) {
            this.injected = true;
            // The component must implement TrackingMapInjector and this instance must be a
            // TrackingMapFragment, or these casts throw ClassCastException.
            TrackingMapInjector injector = (TrackingMapInjector) generatedComponent();
            TrackingMapFragment trackingMapFragment = (TrackingMapFragment) this;
            injector.injectTrackingMap(trackingMapFragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TrackingMapInjector injector = (TrackingMapInjector) generatedComponent();
            TrackingMapFragment trackingMapFragment = (TrackingMapFragment) this;
            injector.injectTrackingMap(trackingMapFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to the fragment rather than the
        // bare host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
