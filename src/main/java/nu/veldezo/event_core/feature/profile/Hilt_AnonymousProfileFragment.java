/*
 * Base for AnonymousProfileFragment with a fixed layout. inject casts this to
 * AnonymousProfileFragment, so only that class may extend it, and the component must implement
 * AnonymousProfileInjector.
 */
package nu.veldezo.event_core.feature.profile;

import com.mylaps.eventapp.fivekeasd.R;

import base.HiltFragment;

public abstract class Hilt_AnonymousProfileFragment extends HiltFragment {
    public Hilt_AnonymousProfileFragment() {
        super(R.layout.fragment_profile_anonymous);
    }

    @Override
    protected final void inject() {
        ((AnonymousProfileInjector) generatedComponent()).injectAnonymousProfile((AnonymousProfileFragment) this);
    }
}
