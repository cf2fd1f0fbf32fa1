/*
 * Component method that injects a RankingFilterFragment; Hilt_RankingFilterFragment.inject calls
 * it.
 */
package nu.veldezo.event_core.feature.ranking.filter

interface RankingFilterInjector {
    fun injectRankingFilter(fragment: RankingFilterFragment)
}
