/*
 * Injects ScanQrFragment through ScanQrFragmentInjector and wraps its context for this fragment,
 * extending Fragment directly. Attach builds the wrapper, then looks up the component and injects
 * once. The lock and the injected flag are set in both constructors, so either way of creating the
 * fragment starts with injection still pending.
 */
package nu.veldezo.event_core.feature.qr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

import scanqrinjection.ScanQrFragmentInjector;

public abstract class Hilt_ScanQrFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the lazy creation of componentManager; it is final so both constructors must
     * assign it.
     */
    public final Object componentLock;
    public boolean componentInjected;

    public Hilt_ScanQrFragment() {
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    /**
     * Passes the layout id on to Fragment; the no-argument constructor above leaves layout choice
     * to Fragment's defaults.
     */
    public Hilt_ScanQrFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must precede injection, because injection may rely on the context wrapper already being
        // in place.
        initHiltContext();
        if (!componentInjected) {
            componentInjected = true;
            ScanQrFragmentInjector injector = (ScanQrFragmentInjector) generatedComponent();
            ScanQrFragment fragment = (ScanQrFragment) this;
            injector.ScanQrFragmentInject(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        // Without this guard, a second attach of the same instance would run field injection
        // again.
        if (!componentInjected) {
            componentInjected = true;
            ScanQrFragmentInjector injector = (ScanQrFragmentInjector) generatedComponent();
            ScanQrFragment fragment = (ScanQrFragment) this;
            injector.ScanQrFragmentInject(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater itself, so the clone carries a context bound to
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the thread that finds the field still null under the lock creates the
                    // manager; the rest reuse it.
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
        // initHiltContext does nothing once the wrapper exists, so repeated calls return the same
        // object.
        return hiltContextWrapper;
    }

    public final void initHiltContext() {
        if (hiltContextWrapper == null) {
            Context context = super.getContext();
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Stored so getContext can tell whether to return null or keep returning the wrapper
            // once the base context is gone.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
