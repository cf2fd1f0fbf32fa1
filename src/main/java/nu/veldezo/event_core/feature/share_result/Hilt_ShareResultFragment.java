/*
 * Gives the share-result fragment its injection step: inject() casts the generated component to
 * ShareResultInjector and passes this object to it, cast to ShareResultFragment.
 */
package nu.veldezo.event_core.feature.share_result;

import base.HiltFragment;

public abstract class Hilt_ShareResultFragment extends HiltFragment {
    public Hilt_ShareResultFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((ShareResultInjector) generatedComponent()).injectShareResult((ShareResultFragment) this);
    }
}
