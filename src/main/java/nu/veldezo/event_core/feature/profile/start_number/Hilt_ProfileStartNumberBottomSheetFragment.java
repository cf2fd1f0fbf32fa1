/*
 * Injects ProfileStartNumberBottomSheetFragment through
 * ProfileStartNumberBottomSheetFragmentInjector and gives it a context wrapped for this fragment.
 * Each onAttach overload builds the wrapper first, then gets the component from generatedComponent
 * and injects at most once per instance. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all return objects tied to that same wrapper or component.
 */
package nu.veldezo.event_core.feature.profile.start_number;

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

import startnumberinjection.ProfileStartNumberBottomSheetFragmentInjector;

import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment;

public abstract class Hilt_ProfileStartNumberBottomSheetFragment extends EventBaseBottomSheetFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initHiltContext from whatever base context exists at that moment, and returned
     * by every later getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public Hilt_ProfileStartNumberBottomSheetFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must come from the activity the existing wrapper already points to;
        // otherwise the check fails with this message rather than keep a wrapper bound to an old
        // activity.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after super.onAttach so that super.getContext is already set when the wrapper is
        // built from it.
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            ProfileStartNumberBottomSheetFragmentInjector injector = (ProfileStartNumberBottomSheetFragmentInjector) generatedComponent();
            // This cast only succeeds when the instance really is a
            // ProfileStartNumberBottomSheetFragment, so that is the one class meant to extend this
            // one.
            ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.ProfileStartNumberBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            ProfileStartNumberBottomSheetFragmentInjector injector = (ProfileStartNumberBottomSheetFragmentInjector) generatedComponent();
            ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) this;
            injector.ProfileStartNumberBottomSheetFragmentInject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock first and again inside it, so concurrent first calls still
        // create a single manager; the field is volatile so other threads see it fully built.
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
        // Returns null only while there is no base context and the flag is false; with the flag
        // true, the wrapper keeps being returned even after detach.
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
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass default factory to
        // ViewModelFactories.fragmentFactory and returns what it builds.
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
