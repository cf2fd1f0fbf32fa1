/*
 * Hooks the timeline fragment into Hilt's Dagger components and injects the concrete
 * TimelineFragment on its first attach. onAttach wraps the host context once, then casts the
 * lazily created component to TimelineInjector and injects this instance. The same wrapper is what
 * getContext returns, and the layout inflater is cloned around a fragment-bound wrapper, so views
 * and callers reach the fragment's component. The injected flag keeps injection to one run per
 * instance, and getContext only has a wrapper to return after onAttach.
 */
package nu.veldezo.event_core.feature.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.timeline.TimelineInjector;

import components.ComponentHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

public abstract class Hilt_TimelineFragment extends Fragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected;

    public Hilt_TimelineFragment() {
        this.injected = false;
    }

    /**
     * The layout id goes to androidx Fragment, which inflates it as the fragment's view.
     */
    public Hilt_TimelineFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    public final void ensureContextWrapper() {
        // Made from the raw host context of super.getContext(), not this class's getContext, which
        // would recurse back here.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, so later calls read the volatile
        // field without blocking.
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
        // Rejects a repeat attach to a different activity with IllegalStateException; a first
        // attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Inject dependencies on the first attach only
        if (!this.injected) {
            // The flag is set before the injector runs, so a second attach does not inject again.
            this.injected = true;
            ((TimelineInjector) generatedComponent()).injectTimeline((TimelineFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TimelineInjector) generatedComponent()).injectTimeline((TimelineFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get a context tied to the fragment rather than the bare
        // host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
