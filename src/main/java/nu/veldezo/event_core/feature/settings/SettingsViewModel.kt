/*
 * Builds the settings screen's item list from the signed-in profile and the current event's
 * settings, and exposes loading and navigation signals. The init block feeds two mediators, one
 * from the profile repository and one from the event settings data source, and the two are
 * combined. Each emission from either one rebuilds the whole list, which is then passed through
 * debounce on viewModelScope with 200 ms. The login state is read from AppSession on each rebuild
 * and is not observed, so onSignedOut re-sets both mediators to make the list follow a change in
 * it.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import config.AppConfig
import livedata.SingleLiveEvent
import app.observers.EventSettingsObserver
import javax.inject.Inject
import livedata.combine
import model.EventSettingsData
import model.SettingsItem
import network.ApiResult
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository
import repository.SettingsRepository
import session.AppSession
import util.debounce
import util.errorOrNull
import settings.GeneralSwitchAdder
import settings.GpsSwitchAdder
import settings.ProfileObserver

class SettingsViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    internal val settingsRepository: SettingsRepository,
    private val config: AppConfig,
) : BaseViewModel() {

    private val profile: MediatorLiveData<Profile?> = MediatorLiveData()
    private val eventSettings: MediatorLiveData<EventSettingsData?> = MediatorLiveData()
    /**
     * Emits a pair of profile and event settings data, which the map below destructures, and
     * either side can be null.
     */
    private val combined = profile.combine(eventSettings)

    val settingsItems: LiveData<List<SettingsItem>> = combined.map { (profile, data) ->
        val settingsList = arrayListOf<SettingsItem>()

        var eventSettings: EventSettings? = data?.settings
        val isLoggedIn = AppSession.isLoggedIn()

        // When the user is logged in but neither a profile nor event settings have arrived, the
        // list stays empty instead of briefly showing the logged-out layout.
        if (profile == null && data == null && isLoggedIn) {
            return@map emptyList()
        }

        when {
            // No profile gives the register and login buttons. Any profile, even while AppSession
            // reports logged out, gives edit profile and logout.
            profile == null -> settingsList.addAll(
                listOf(
                    SettingsItem.Button(
                        icon = R.drawable.ic_profile,
                        keyword = SettingsButtonAction.REGISTER,
                    ),
                    SettingsItem.Button(
                        icon = R.drawable.ic_login,
                        keyword = SettingsButtonAction.LOG_IN,
                    ),
                )
            )
            else -> settingsList.addAll(
                listOf(
                    SettingsItem.Button(
                        icon = R.drawable.ic_profile,
                        keyword = SettingsButtonAction.EDIT_PROFILE,
                    ),
                    SettingsItem.Button(
                        icon = R.drawable.ic_logout,
                        keyword = SettingsButtonAction.LOG_OUT,
                    ),
                )
            )
        }


        settingsList.run {
            add(SettingsItem.Header(R.string.settings_preferences))
            add(
                SettingsItem.Button(
                    icon = R.drawable.ic_phone,
                    keyword = SettingsButtonAction.APPEARANCE,
                )
            )
            add(
                SettingsItem.Button(
                    icon = R.drawable.ic_units,
                    keyword = SettingsButtonAction.UNITS,
                )
            )
            // The newsletter switch needs both a session and a profile, and a profile without
            // event settings shows it as off.
            if (isLoggedIn && profile != null) {
                add(
                    SettingsItem.Switch(
                        icon = R.drawable.ic_newsletter,
                        value = profile.eventSettings?.newsletter ?: false,
                        keyword = SettingsSwitchAction.NEWSLETTER,
                    )
                )
            }
        }

        settingsList.run {
            // The profile's own settings take precedence over the event's settings
            if (profile?.eventSettings != null) {
                eventSettings = profile.eventSettings
            }

            // Example: if the event data has general updates on and the profile's settings have it
            // off, the switch shows off. With no profile settings the event's value is used, and
            // it falls back to false when both are absent.
            if (isLoggedIn) {
                settingsList.add(SettingsItem.Header(R.string.settings_notifications))

                settingsList.add(
                    SettingsItem.TopicSwitch(
                        icon = R.drawable.ic_bell_padded,
                        value = "general",
                        active = eventSettings?.generalUpdates ?: false,
                        keyword = SettingsSwitchAction.GENERAL_UPDATES,
                    )
                )

                // GeneralSwitchAdder gets this same list and the resolved settings, so anything it
                // adds lands after the general updates switch and before the privacy header.
                Feature.LIVE_TRACKING.applyIfEnabled(
                    GeneralSwitchAdder(
                        settingsList = settingsList,
                        eventSettings = eventSettings
                    )
                )
            }
        }

        settingsList.run {
            add(SettingsItem.Header(R.string.settings_privacy))

            // The private account switch needs only a profile, while the GPS switch also needs a
            // logged-in session.
            if (profile != null) {
                add(
                    SettingsItem.Switch(
                        icon = R.drawable.ic_private_eye,
                        value = profile.isPrivate,
                        keyword = SettingsSwitchAction.PRIVATE_ACCOUNT
                    )
                )
                if (isLoggedIn) {
                    Feature.GPS_TRACKING.applyIfEnabled(
                        GpsSwitchAdder(
                            profile = profile,
                            items = settingsList
                        )
                    )
                }
            }

            add(
                SettingsItem.Button(
                    icon = R.drawable.ic_information,
                    keyword = SettingsButtonAction.PRIVACY_POLICY,
                )
            )

        }

        // The about items carry no icon and are added in every state.
        settingsList.addAll(
            listOf(
                SettingsItem.Header(R.string.settings_about_this_app),
                SettingsItem.Button(
                    icon = null,
                    keyword = SettingsButtonAction.FEEDBACK,
                ),
                SettingsItem.Button(
                    icon = null,
                    keyword = SettingsButtonAction.TERMS_OF_USE,
                ),
                SettingsItem.Button(
                    icon = null,
                    keyword = SettingsButtonAction.ABOUT,
                )
            )
        )

        // Example: logged out with no profile, the list has 11 items: two account buttons, three
        // preference items, the privacy header and policy button, and four about items.
        settingsList
    }.debounce(viewModelScope, 200L)

    private val isLoading = MutableLiveData<Boolean>()
    val loadingLive = isLoading

    internal val navigationEvents = SingleLiveEvent<Boolean>()
    val navigation = navigationEvents

    init {
        profile.run {
            addSource(profileRepository.getProfile(), ProfileObserver(this, 0))
        }

        eventSettings.run {
            // The event id is read once, at construction, so this source stays tied to the event
            // that was current when the view model was created.
            addSource(
                settingsRepository.dataSource.getEventSettings(AppSession.eventId()),
                EventSettingsObserver(this, 3)
            )
        }

    }

    /**
     * Delegates to the companion function so callers can pass a sign-out result straight in.
     */
    fun refreshOnSignedOut(result: ApiResult<*>) = onSignedOut(this, result)

    companion object {
        /** Re-emits the current values so the settings list is rebuilt. */
        fun onSignedOut(viewModel: SettingsViewModel, result: ApiResult<*>) {
            // A failed sign-out leaves both values untouched and nothing is rebuilt. Setting a
            // LiveData to its own value still notifies observers, which reruns the map above with
            // the new login state.
            if (result.errorOrNull() == null) {
                viewModel.profile.value = viewModel.profile.value
                viewModel.eventSettings.value = viewModel.eventSettings.value
            }
        }

        fun onLoading(viewModel: SettingsViewModel) {
            // onLoading and onDoneLoading toggle the flag exposed as loadingLive. They use the
            // value setter, so they must be called on the main thread.
            viewModel.isLoading.value = true
        }

        fun onDoneLoading(viewModel: SettingsViewModel) {
            viewModel.isLoading.value = false
        }
    }
}
