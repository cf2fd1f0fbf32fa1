/*
 * Holds activity-wide state: the current event, the profile screen's sections, one-shot navigation
 * and feedback, and event selection. event mirrors EventHolder, and eventChanged and uiState are
 * derived from it, so all three follow whatever EventHolder holds. uiState re-reads the profile on
 * every event emission and turns it into sections of a header plus items. Fragments reach this
 * instance through activityViewModels.
 */
package nu.veldezo.event_core.feature.main

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import errors.ErrorHandler
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.EditProfileItem
import network.ApiResult
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.DialogData
import repository.EventRepository
import repository.LivePassingRepository
import repository.MainRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.SettingsRepository
import session.EventSession
import state.EventHolder
import usecase.MainDataUseCase

class MainViewModel(
    private val mainRepository: MainRepository,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val eventRepository: EventRepository,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    private val livePassingRepository: LivePassingRepository,
    private val mainDataUseCase: MainDataUseCase,
    val analytics: Analytics
) : BaseViewModel() {

    val event: LiveData<Event?> = EventHolder.event

    /**
     * Gives true while an event is held and false when it is null. It emits on every event
     * emission, not only when the flag flips.
     */
    val eventChanged: LiveData<Boolean> = event.map { it != null }

    val navigation = SingleLiveEvent<NavDirections>()

    /**
     * Writable only through displayUserFeedback and exposed read-only as userFeedback.
     */
    private val feedback = SingleLiveEvent<DialogData>()

    val userFeedback: LiveData<DialogData> = feedback

    @JvmField
    val participant = MutableLiveData<Participant?>()

    val pinCodeChars = MutableLiveData(0)

    /**
     * On each event emission, switchMap drops the previous profile source and subscribes to a
     * fresh getProfile(). A null profile yields a UiState with null sections.
     */
    val uiState: LiveData<UiState> = event.switchMap { profileRepository.getProfile() }
        .map { profile -> UiState(profile?.let { ProfileSections(sectionsOf(it)) }) }

    fun saveSelectedEvent(eventId: Long?) {
        mainRepository.saveSelectedEvent(eventId)
    }

    /**
     * Saves the id first, even when it is already the current event, then returns early without
     * refetching. If the fetch fails, a cached copy is used when one exists. Only when neither is
     * available does ErrorHandler get the error.
     */
    fun selectEvent(eventId: Long) {
        saveSelectedEvent(eventId)
        if (event.value?.id == eventId) return
        viewModelScope.launch {
            when (val result = eventRepository.fetchEvent(eventId)) {
                is ApiResult.Success -> EventSession.setEvent(result.data)
                is ApiResult.Error -> {
                    val cached = eventRepository.getCachedEvent(eventId)
                    if (cached != null) EventSession.setEvent(cached) else ErrorHandler.handle(result.error)
                }
            }
        }
    }

    fun displayUserFeedback(dialogData: DialogData) {
        feedback.value = dialogData
    }

    fun refreshProfile() {
        viewModelScope.launch { profileRepository.refreshProfile() }
    }

    /**
     * Always builds the same four sections: photo, personal, account and event. Date of birth,
     * email, password and role are created with only their label resource.
     */
    private fun sectionsOf(profile: Profile): List<Section> = listOf(
        Section(
            EditProfileItem.Header(R.string.settings_edit_profile_header_photo),
            listOf(EditProfileItem.Avatar(profile.avatarUrl))
        ),
        Section(
            EditProfileItem.Header(R.string.settings_edit_profile_header_personal),
            listOf(
                EditProfileItem.Field(R.string.settings_edit_profile_name, value = profile.firstName),
                EditProfileItem.Field(R.string.settings_edit_profile_gender, valueRes = profile.gender?.translatedName),
                EditProfileItem.Field(R.string.settings_edit_profile_country, value = profile.country),
                EditProfileItem.Field(R.string.settings_edit_profile_date_of_birth)
            )
        ),
        Section(
            EditProfileItem.Header(R.string.settings_edit_profile_header_account),
            listOf(
                EditProfileItem.Field(R.string.settings_edit_profile_email),
                EditProfileItem.Field(R.string.settings_edit_profile_password)
            )
        ),
        Section(
            EditProfileItem.Header(R.string.settings_edit_profile_header_event),
            listOf(
                EditProfileItem.Field(
                    R.string.settings_edit_profile_start_number,
                    value = profile.eventSettings?.startNumber
                ),
                EditProfileItem.Field(R.string.settings_edit_profile_role)
            )
        )
    )

    /**
     * state is null until a profile exists.
     */
    data class UiState(val state: ProfileSections?)

    data class ProfileSections(val sections: List<Section>)

    data class Section(val header: EditProfileItem.Header, val items: List<EditProfileItem>)
}
