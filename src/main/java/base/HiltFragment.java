/*
 * Fragment base that supplies its own Hilt component and context wrapper and runs injection once
 * on attach. The component manager is created lazily under double-checked locking. getContext and
 * onGetLayoutInflater hand out wrappers tied to this fragment, so views inflated here can reach
 * fragment-level bindings. Subclasses implement inject(), which runs only on the first onAttach,
 * after the wrapper exists.
 */
package base;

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

public abstract class HiltFragment extends Fragment implements ComponentHolder {
    /**
     * Stays null until ensureContextWrapper first runs with a host, and getContext returns this
     * wrapper instead of the host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * When true, getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Keeps inject() to at most one call per instance, even when onAttach repeats.
     */
    public boolean injected;

    public HiltFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    /**
     * The wrapper is fixed at first use. A later host context does not replace it.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context the wrapper was built on.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first, unlocked check skips the lock once the manager exists; the second check
        // inside the lock stops two threads from each building one.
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
        // With no host context and the flag false, this returns null like a detached Fragment.
        // Otherwise the cached wrapper is returned, and it is built first if needed.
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
        // Rejects re-attachment to a different activity, because the cached wrapper still refers
        // to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // super.onAttach(context) can also dispatch to onAttach(Activity), so this flag prevents a
        // second inject() call.
        if (!this.injected) {
            this.injected = true;
            inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            inject();
        }
    }

    /**
     * Subclasses request their injection here; it is called once, after the context wrapper
     * exists.
     */
    protected abstract void inject();

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper, so views inflated for this fragment see its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
