/*
 * Injection base for RankingFilterFragment. inject casts the generated component to
 * RankingFilterInjector and this to RankingFilterFragment, so any other subclass fails with a
 * ClassCastException.
 */
package nu.veldezo.event_core.feature.ranking.filter;

import base.HiltFragment;

public abstract class Hilt_RankingFilterFragment extends HiltFragment {
    public Hilt_RankingFilterFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((RankingFilterInjector) generatedComponent()).injectRankingFilter((RankingFilterFragment) this);
    }
}
