/*
 * Loads the shortcuts once, when the LiveData first gets an active observer, and shows the base
 * class's loading state around the fetch.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ListShortcut
import repository.ShortcutRepository
import util.dataOrNull

@HiltViewModel
class ShortcutListViewModel @Inject constructor(
    private val shortcutRepository: ShortcutRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val shortcuts: LiveData<List<ListShortcut>> = liveData {
        showLoading()
        // When dataOrNull gives null, orEmpty turns it into an empty list, so the emitted list is
        // never null. hideLoading runs only after emit returns.
        emit(shortcutRepository.getShortcuts().dataOrNull().orEmpty())
        hideLoading()
    }
}
