/*
 * Base for ProfileSetupGpsFragment with a fixed layout. inject casts both the component and this,
 * so only that fragment may extend it.
 */
package nu.veldezo.event_core.feature.profile.setup;

import com.mylaps.eventapp.fivekeasd.R;

import base.HiltFragment;

public abstract class Hilt_ProfileSetupGpsFragment extends HiltFragment {
    public Hilt_ProfileSetupGpsFragment() {
        super(R.layout.fragment_profile_setup_gps);
    }

    @Override
    protected final void inject() {
        ((ProfileSetupGpsInjector) generatedComponent()).injectProfileSetupGps((ProfileSetupGpsFragment) this);
    }
}
