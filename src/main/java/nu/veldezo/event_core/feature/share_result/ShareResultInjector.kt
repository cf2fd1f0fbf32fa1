/*
 * Contract the generated component implements so that the share-result fragment's inject() can
 * fill in its dependencies.
 */
package nu.veldezo.event_core.feature.share_result

interface ShareResultInjector {
    fun injectShareResult(fragment: ShareResultFragment)
}
