package nu.veldezo.event_core.feature.ranking.filter

/** Injects RankingFilterFragment's dependencies; the fragment component implements it. */
interface RankingFilterInjector {
    fun injectRankingFilter(fragment: RankingFilterFragment)
}
