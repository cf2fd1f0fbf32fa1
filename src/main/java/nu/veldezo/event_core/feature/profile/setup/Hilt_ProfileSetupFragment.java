/*
 * Base for ProfileSetupFragment that takes its layout from the subclass. inject passes this to the
 * component's ProfileSetupInjector.
 */
package nu.veldezo.event_core.feature.profile.setup;

import base.HiltFragment;

public abstract class Hilt_ProfileSetupFragment extends HiltFragment {
    public Hilt_ProfileSetupFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((ProfileSetupInjector) generatedComponent()).injectProfileSetup((ProfileSetupFragment) this);
    }
}
