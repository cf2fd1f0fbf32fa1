package nu.veldezo.event_core.feature.share_result

/** Injects ShareResultFragment's dependencies; the fragment component implements it. */
interface ShareResultInjector {
    fun injectShareResult(fragment: ShareResultFragment)
}
