/*
 * Hooks the start number info bottom sheet into Hilt's Dagger components and injects the concrete
 * StartNumberInfoBottomSheetFragment on its first attach. Either onAttach overload wraps the host
 * context once, then asks the lazily built component, cast to StartNumberInfoInjector, to inject
 * this instance. getContext returns that wrapper, and the layout inflater is cloned around a
 * second fragment-bound wrapper, so views and callers resolve through the fragment's component.
 * Per-instance state is the wrapper, the component manager and the injected flag, and onAttach
 * must run before getContext yields a context.
 */
package nu.veldezo.event_core.feature.start_number_info;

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

import startnumberinfo.StartNumberInfoInjector;

public abstract class Hilt_StartNumberInfoBottomSheetFragment extends EventBaseBottomSheetFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Copy of the get-context flag read when the wrapper is made; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    public boolean injected;

    public Hilt_StartNumberInfoBottomSheetFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, the
        // inner one stops two threads from each creating one.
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
        // Wraps the base class's default factory together with this fragment, so view models
        // requested without an explicit factory go through ViewModelFactories.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // A first attach has no wrapper and passes; later attaches must be to the activity the
        // existing wrapper was built from.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject dependencies on the first attach only
        if (!this.injected) {
            this.injected = true;
            StartNumberInfoInjector injector = (StartNumberInfoInjector) generatedComponent();
            StartNumberInfoBottomSheetFragment startNumberInfoBottomSheetFragment = (StartNumberInfoBottomSheetFragment) this;
            injector.injectStartNumberInfo(startNumberInfoBottomSheetFragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Set before the injector runs, so a later attach through either overload skips injection,
        // also when both overloads run for one attach.
        if (!this.injected) {
            this.injected = true;
            StartNumberInfoInjector injector = (StartNumberInfoInjector) generatedComponent();
            StartNumberInfoBottomSheetFragment startNumberInfoBottomSheetFragment = (StartNumberInfoBottomSheetFragment) this;
            injector.injectStartNumberInfo(startNumberInfoBottomSheetFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see a context tied to this fragment rather
        // than the bare host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
