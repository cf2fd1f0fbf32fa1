/*
 * Holds the profile screen's state and turns user actions and profile fetches into signals for
 * ProfileFragment. Each action is a MutableLiveData trigger paired with a State made by
 * asSharedFlow. Click handlers log an analytics event, then send on the trigger, and the fragment
 * consumes the paired State. profileState mirrors the repository's profileFlow, while
 * retrieveProfile fetches from the API and ends with either showLoadedEvent or errorEvent.
 */
package nu.veldezo.event_core.feature.profile

import sync.SyncMode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties

import dagger.hilt.android.lifecycle.HiltViewModel

import analytics.Analytics
import profile.ProfileResult

import config.FlavorConfig

import javax.inject.Inject

import kotlinx.coroutines.launch

import base.BaseViewModel

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate

import repository.ProfileRepository

import livedata.SingleLiveEvent

import util.asSharedFlow
import util.dataOrNull
import util.sendEvent

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val analytics: Analytics,
) : BaseViewModel() {
    // region Actions

    val loadingTrigger = MutableLiveData<Boolean>()
    /**
     * Triggers and states come in pairs: sendEvent goes to the trigger, and the fragment's
     * observeEvent reads the paired state. Only the connect-start, logout and settings triggers
     * are sent from this class.
     */
    val loadingState = loadingTrigger.asSharedFlow()

    val logoutTrigger = MutableLiveData<Boolean>()
    val logoutState = logoutTrigger.asSharedFlow()

    val refreshTrigger = MutableLiveData<Boolean>()
    val refreshState = refreshTrigger.asSharedFlow()

    val photoTrigger = MutableLiveData<Boolean>()
    val photoState = photoTrigger.asSharedFlow()

    val unlinkTrigger = MutableLiveData<Boolean>()
    val unlinkState = unlinkTrigger.asSharedFlow()

    val deleteTrigger = MutableLiveData<Boolean>()
    val deleteState = deleteTrigger.asSharedFlow()

    val emailTrigger = MutableLiveData<Boolean>()
    val emailState = emailTrigger.asSharedFlow()

    val connectStartTrigger = MutableLiveData<Boolean>()
    val connectStartState = connectStartTrigger.asSharedFlow()

    val settingsTrigger = MutableLiveData<Boolean>()
    val settingsState = settingsTrigger.asSharedFlow()

    // endregion

    val isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> = isLoading

    /**
     * Because asLiveData is used, the flow is collected only while observed, and value stays null
     * until the first emission.
     */
    val profileState = profileRepository.profileFlow.asLiveData()

    val listUpdates = MutableLiveData<List<ListUpdate>>()
    val listUpdatesLive: LiveData<List<ListUpdate>> = listUpdates
    val events = MutableLiveData<List<Event>>()
    val eventsLive: LiveData<List<Event>> = events

    val showLoadedEvent = SingleLiveEvent<Boolean>()
    val showLoadedEventLive: SingleLiveEvent<Boolean> = showLoadedEvent

    val errorEvent = SingleLiveEvent<Boolean>()
    val errorEventLive: SingleLiveEvent<Boolean> = errorEvent

    fun onConnectStartNumberClick() {
        analytics.client.track(
            AnalyticsEvent("profile_click_connect_start_number", AnalyticsProperties.None)
        )
        connectStartTrigger.sendEvent()
    }

    fun onLogoutClick() {
        analytics.client.track(
            AnalyticsEvent("profile_click_logout", AnalyticsProperties.None)
        )
        logoutTrigger.sendEvent()
    }

    fun onSettingsClick() {
        analytics.client.track(
            AnalyticsEvent("profile_click_settings", AnalyticsProperties.None)
        )
        settingsTrigger.sendEvent()
    }

    /**
     * Offline, nothing happens and onComplete is never called. badgesOnly uses the isLoading flag
     * instead of showLoading and hideLoading, and either one is reset after the fetch whether or
     * not data came back.
     */
    fun retrieveProfile(badgesOnly: Boolean = false, onComplete: (() -> Unit)? = null) {
        if (SyncMode.isOnline()) {
            viewModelScope.launch {
                if (badgesOnly) isLoading.value = true else showLoading()
                // A null from dataOrNull skips both events and onComplete, so the fragment keeps
                // its current child.
                profileRepository.retrieveProfileFromApi().dataOrNull()?.let { result ->
                    // Veldezo decides by the event settings, other flavors by the result type
                    val showLoaded = if (FlavorConfig.isVeldezo()) {
                        // Counts as loaded only when eventSettings has no id. Otherwise
                        // errorEvent is sent.
                        result.profile.eventSettings?.id == null
                    } else {
                        // With no else branch, this when covers every ProfileResult kind; a
                        // pending migration is shown as the error child.
                        when (result) {
                            is ProfileResult.Migrated -> true
                            is ProfileResult.PendingMigration -> false
                        }
                    }

                    // For the Veldezo flavor, an eventSettings that is null or has a null id gives
                    // showLoadedEvent, while an eventSettings with id 7 gives errorEvent.
                    if (showLoaded) showLoadedEvent.sendEvent() else errorEvent.sendEvent()

                    onComplete?.invoke()
                }
                if (badgesOnly) isLoading.value = false else hideLoading()
            }
        }
    }

    fun trackProfileView(isLoggedIn: Boolean) {
        analytics.client.track(
            AnalyticsEvent("profile_view", AnalyticsProperties.LoginState(isLoggedIn))
        )
    }

    /**
     * Unlike retrieveProfile, this has no offline check and no loading indicator; on a null
     * result, events keeps its previous list.
     */
    fun retrieveEvents() {
        viewModelScope.launch {
            profileRepository.fetchActiveEvents().dataOrNull()?.let { result ->
                events.value = result
            }
        }
    }
}
