/*
 * Injects RaceFinishDialogFragment through RaceFinishDialogFragment_GeneratedInjector and gives it
 * a context bound to this fragment. It extends EventBaseDialogFragment, and each onAttach overload
 * builds the wrapper, then fetches the component via generatedComponent and injects at most once.
 * The wrapper, the lazily made component manager and the injected flag are state shared by these
 * methods.
 */
package nu.veldezo.event_core.feature.race_finish;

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

import racefinishinjection.RaceFinishDialogFragment_GeneratedInjector;

import nu.veldezo.event_core.feature.base.EventBaseDialogFragment;

public abstract class Hilt_RaceFinishDialogFragment extends EventBaseDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Gives generatedComponent its own lock object, so the synchronized block never contends with
     * unrelated code.
     */
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public Hilt_RaceFinishDialogFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the wrapper is still null, so the check passes; later attaches must
        // resolve to the same activity.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            // The component must implement RaceFinishDialogFragment_GeneratedInjector, or this
            // cast throws.
            RaceFinishDialogFragment_GeneratedInjector injector = (RaceFinishDialogFragment_GeneratedInjector) generatedComponent();
            RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) this;
            // Fills the injected members of the concrete dialog fragment; the injector method name
            // here differs from the sibling fragments' naming.
            injector.injectRaceFinishDialogFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            RaceFinishDialogFragment_GeneratedInjector injector = (RaceFinishDialogFragment_GeneratedInjector) generatedComponent();
            RaceFinishDialogFragment fragment = (RaceFinishDialogFragment) this;
            injector.injectRaceFinishDialogFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this dialog receive the fragment-bound wrapper as their context.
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
        // Null is returned only when the base context is missing and hasHiltContext is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initHiltContext();
        return hiltContextWrapper;
    }

    public final void initHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            // Built from super.getContext, which is the base context and not this class's wrapped
            // override.
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory by way of ViewModelFactories.fragmentFactory, using
        // this fragment.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
