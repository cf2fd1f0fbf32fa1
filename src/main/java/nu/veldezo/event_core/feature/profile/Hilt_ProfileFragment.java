/*
 * Base for ProfileFragment that takes its layout from the subclass. inject hands this, cast to
 * ProfileFragment, to the component's ProfileInjector.
 */
package nu.veldezo.event_core.feature.profile;

import base.HiltFragment;

public abstract class Hilt_ProfileFragment extends HiltFragment {
    public Hilt_ProfileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((ProfileInjector) generatedComponent()).injectProfile((ProfileFragment) this);
    }
}
