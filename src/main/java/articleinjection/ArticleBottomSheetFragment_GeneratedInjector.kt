/*
 * Injection hook through which a component fills an ArticleBottomSheetFragment's dependencies.
 */
package articleinjection

import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment

interface ArticleBottomSheetFragment_GeneratedInjector {
    fun injectArticleBottomSheetFragment(fragment: ArticleBottomSheetFragment)
}
