/*
 * Injection hook through which a component fills a FeaturedArticleFragment's dependencies.
 */
package articleinjection

import nu.veldezo.event_core.feature.article.FeaturedArticleFragment

interface FeaturedArticleFragment_GeneratedInjector {
    fun injectFeaturedArticleFragment(fragment: FeaturedArticleFragment)
}
