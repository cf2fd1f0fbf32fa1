/*
 * Injection hook through which a component fills a GeneralArticleFragment's dependencies.
 */
package articleinjection

import nu.veldezo.event_core.feature.article.GeneralArticleFragment

interface GeneralArticleFragment_GeneratedInjector {
    fun injectGeneralArticleFragment(fragment: GeneralArticleFragment)
}
