/*
 * Shows an article in a web view inside a bottom sheet, driven by the shared ArticleViewModel.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.ArticleGeneralBinding
import util.viewBinding

class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.article_general) {

    val binding by viewBinding(ArticleGeneralBinding::bind)
    val viewModel by viewModels<ArticleViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetched URL goes to ScreenObserver, while the page itself is loaded from the
        // saved-state entry under viewModel.url, so the web view reloads whenever that entry
        // changes, including when it is restored after recreation.
        viewModel.articleUrl.observe(viewLifecycleOwner, ScreenObserver(this, 1))
        viewModel.urlUpdater.getLiveData<String>(viewModel.url).observe(viewLifecycleOwner) { binding.web.loadUrl(it) }
    }
}
