package nu.veldezo.event_core.feature.ranking.filter;

import base.HiltFragment;

/** Base for RankingFilterFragment: injected through RankingFilterInjector. */
public abstract class Hilt_RankingFilterFragment extends HiltFragment {
    public Hilt_RankingFilterFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject() {
        ((RankingFilterInjector) generatedComponent()).injectRankingFilter((RankingFilterFragment) this);
    }
}
