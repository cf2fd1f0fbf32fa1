/*
 * Fetches notifications into a private MutableLiveData that is exposed read-only. The fetch runs
 * once at construction and again on each refresh, with loading shown around it.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import repository.NotificationsRepository
import util.dataOrNull

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    tracker: Analytics,
) : BaseViewModel() {

    private val notificationsState = MutableLiveData<List<Notification>>()

    val notifications: LiveData<List<Notification>> = notificationsState

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            // Only the items of the result are kept. When dataOrNull gives null, the previous list
            // stays as it was instead of being cleared.
            notificationsRepository.fetchNotifications().dataOrNull()?.let { notificationsState.value = it.items }
            hideLoading()
        }
    }
}
