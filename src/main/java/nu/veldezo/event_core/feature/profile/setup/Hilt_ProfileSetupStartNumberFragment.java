/*
 * Base for ProfileSetupStartNumberFragment with a fixed layout. inject casts the component to
 * ProfileSetupStartNumberInjector and this to ProfileSetupStartNumberFragment, so any other
 * subclass fails there.
 */
package nu.veldezo.event_core.feature.profile.setup;

import com.mylaps.eventapp.fivekeasd.R;

import base.HiltFragment;

public abstract class Hilt_ProfileSetupStartNumberFragment extends HiltFragment {
    public Hilt_ProfileSetupStartNumberFragment() {
        super(R.layout.fragment_profile_setup_start_number);
    }

    @Override
    protected final void inject() {
        ((ProfileSetupStartNumberInjector) generatedComponent()).injectProfileSetupStartNumber((ProfileSetupStartNumberFragment) this);
    }
}
