/*
 * Base class for ParticipantDetailAfterFragment that sets its layout and injects its members by
 * casting generatedComponent() to ParticipantDetailAfterInjector. A component without that
 * interface throws ClassCastException.
 */
package nu.veldezo.event_core.feature.participant_detail.after;

import com.mylaps.eventapp.fivekeasd.R;

import base.HiltFragment;

public abstract class Hilt_ParticipantDetailAfterFragment extends HiltFragment {
    public Hilt_ParticipantDetailAfterFragment() {
        super(R.layout.participant_detail_after);
    }

    @Override
    protected final void inject() {
        ((ParticipantDetailAfterInjector) generatedComponent()).injectParticipantDetailAfter((ParticipantDetailAfterFragment) this);
    }
}
