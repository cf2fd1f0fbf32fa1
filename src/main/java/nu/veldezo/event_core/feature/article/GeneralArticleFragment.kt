/*
 * Loads each URL the article view model emits into the web view of the general article binding;
 * nothing loads when the articleId argument is absent or the fetch has no data.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import nu.veldezo.event_core.databinding.ArticleGeneralBinding
import util.viewBinding

class GeneralArticleFragment : Hilt_GeneralArticleFragment() {

    val binding by viewBinding(ArticleGeneralBinding::bind)
    val viewModel by viewModels<ArticleViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.articleUrl.observe(viewLifecycleOwner) { binding.web.loadUrl(it) }
    }
}
