/*
 * Hilt injection base for GeneralArticleFragment, a plain Fragment using the article_general
 * layout. Attaching wraps the host context first, then obtains the component through a lazily
 * built manager and injects the subclass once. The same wrapper is served by getContext and the
 * layout inflater. The default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package nu.veldezo.event_core.feature.article;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import articleinjection.GeneralArticleFragment_GeneratedInjector;

import com.mylaps.eventapp.fivekeasd.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import factories.ViewModelFactories;

public abstract class Hilt_GeneralArticleFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked creation in generatedComponent() is visible to other threads only once the
   * manager is complete.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Used only to serialise creating componentManager for the first time.
   */
  public final Object componentLock = new Object();

  /**
   * Guards against double injection when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  /**
   * From FragmentGetContextFix: when true, getContext still hands back the wrapper after the host
   * context is cleared.
   */
  public boolean contextInjected;

  public Hilt_GeneralArticleFragment() {
    super(R.layout.article_general);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
    // The wrapper outlives detach, so reattaching to another activity must fail here rather than
    // keep the old one's context.
    Preconditions.checkState(wrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    injectContext();
    if (!injected) {
      injected = true;
      GeneralArticleFragment_GeneratedInjector injector = (GeneralArticleFragment_GeneratedInjector)generatedComponent();
      // Casting this to GeneralArticleFragment assumes that is the only subclass; another one
      // would fail here.
      GeneralArticleFragment fragment = (GeneralArticleFragment)this;
      injector.injectGeneralArticleFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    if (!injected) {
      injected = true;
      GeneralArticleFragment_GeneratedInjector injector = (GeneralArticleFragment_GeneratedInjector)generatedComponent();
      GeneralArticleFragment fragment = (GeneralArticleFragment)this;
      injector.injectGeneralArticleFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the wrapper, not the raw host, as their context.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Checked twice so most calls avoid the lock and two threads never build separate managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void injectContext() {
    // Creates the wrapper once; any later call keeps the existing one.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null before attach; after detach the wrapper is still returned only if contextInjected is
    // set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContext();
    return contextWrapper;
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
