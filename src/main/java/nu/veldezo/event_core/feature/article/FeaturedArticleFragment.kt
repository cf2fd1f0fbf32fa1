/*
 * Hosts an article in the featured article layout: the view model resolves the URL from the
 * articleId argument, and each URL it emits is loaded into the web view.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding
import util.viewBinding

class FeaturedArticleFragment : Hilt_FeaturedArticleFragment() {

    val binding by viewBinding(ArticleFeaturedBinding::bind)
    val viewModel by viewModels<ArticleViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.articleUrl.observe(viewLifecycleOwner) { binding.web.loadUrl(it) }
    }
}
