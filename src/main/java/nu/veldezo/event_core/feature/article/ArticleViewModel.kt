/*
 * Loads an article's URL from the repository by the articleId argument and exposes it as LiveData;
 * it also hands out its SavedStateHandle and the key for a stored URL, so fragments can observe
 * that entry.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ArticleRepository
import util.dataOrNull

@HiltViewModel
class ArticleViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    tracker: Analytics,
) : BaseViewModel() {

    @JvmField
    val urlUpdater: SavedStateHandle = handle

    @JvmField
    val url: String = "url"

    val articleUrl: LiveData<String> = liveData {
        // Without an articleId the block ends without emitting, and a fetch with no data also
        // emits nothing, so observers get no value.
        val id = handle.get<Long>("articleId") ?: return@liveData
        articleRepository.getArticle(id).dataOrNull()?.let { emit(it.url) }
    }
}
