/*
 * Hooks the timetable fragment into Hilt's Dagger components and injects the concrete
 * TimetableFragment on its first attach. Each onAttach overload makes one wrapper around the host
 * context, then casts the lazily created component to TimetableInjector and injects this instance.
 * getContext hands out that wrapper and the layout inflater is cloned around a fragment-bound one,
 * so views and callers reach the fragment's component. Injection runs at most once per instance,
 * and getContext has a wrapper to return only after onAttach.
 */
package nu.veldezo.event_core.feature.timetable;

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

import timetable.TimetableInjector;

public abstract class Hilt_TimetableFragment extends Fragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager once
     * another thread has set it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected;

    public Hilt_TimetableFragment() {
        this.injected = false;
    }

    public Hilt_TimetableFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once with the wrapper; if true, getContext keeps returning the wrapper after
            // the host context becomes null.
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
        // Returns null only while there is no host context and the flag is false, as a plain
        // fragment would before attach or after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Pairs this fragment with the default factory from super, so view models without an
        // explicit factory go through ViewModelFactories.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // A repeat attach to another activity throws IllegalStateException, since the stored
        // wrapper still points at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject dependencies on the first attach only
        if (!this.injected) {
            this.injected = true;
            TimetableInjector injector = (TimetableInjector) generatedComponent();
            TimetableFragment timetableFragment = (TimetableFragment) this;
            injector.injectTimetable(timetableFragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does not compare the stored wrapper with the new
        // host.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TimetableInjector injector = (TimetableInjector) generatedComponent();
            TimetableFragment timetableFragment = (TimetableFragment) this;
            injector.injectTimetable(timetableFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
