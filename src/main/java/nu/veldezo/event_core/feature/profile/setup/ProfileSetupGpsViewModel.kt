/*
 * Turns two flags, location on and permission granted, into one of three screen states that carry
 * the text, color and button resources for the page. Both flags start false, so the first state is
 * disabled until the fragment reports real values. The setters ignore values equal to the current
 * one, so an unchanged flag does not push a new state.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.combine
import repository.ProfileRepository
import base.BaseViewModel

@HiltViewModel
class ProfileSetupGpsViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * Read from the saved-state arguments; a missing key counts as not last page.
     */
    private val isLastPage: Boolean = handle["extra_is_last_page"] ?: false

    private val gpsEnabled = MutableLiveData(false)
    private val permissionGranted = MutableLiveData(false)

    /**
     * Location off wins over missing permission: off with permission granted still gives
     * DisabledState, and only both true gives EnabledState; a null from combine counts as false.
     */
    val uiState: LiveData<UiState> =
        gpsEnabled.combine(permissionGranted).map { (enabled, hasPermission) ->
            when {
                enabled != true -> UiState.DisabledState
                hasPermission != true -> UiState.PermissionRequiredState
                else -> UiState.EnabledState(isLastPage)
            }
        }

    fun setGpsEnabled(enabled: Boolean) {
        // The write goes through viewModelScope, so it runs on the main dispatcher even if this is
        // called from elsewhere.
        if (enabled != gpsEnabled.value) {
            viewModelScope.launch {
                gpsEnabled.value = enabled
            }
        }
    }

    fun setPermissionGranted(permissionGranted: Boolean) {
        if (permissionGranted != this.permissionGranted.value) {
            this.permissionGranted.value = permissionGranted
        }
    }

    /**
     * Each state fixes the status title, description, tint color and button label resource ids
     * shown by the fragment.
     */
    sealed class UiState(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @ColorRes val colorRes: Int,
        @StringRes val buttonRes: Int
    ) {

        object DisabledState : UiState(
            R.string.profile_setup_gps_status_disabled,
            R.string.profile_setup_gps_description,
            R.color.gps_disabled,
            R.string.profile_setup_gps_enable_gps
        )

        /**
         * Uses the enabled status text and color because location itself is already on at this
         * point.
         */
        object PermissionRequiredState : UiState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_permission_description,
            R.color.gps_enabled,
            R.string.profile_setup_gps_grant_permission
        )

        /**
         * A class rather than an object because its button label depends on isLastPage: the last
         * page shows go-to-profile, any other page the generic next label.
         */
        class EnabledState(isLastPage: Boolean) : UiState(
            R.string.profile_setup_gps_status_enabled,
            R.string.profile_setup_gps_all_set_up_description,
            R.color.gps_enabled,
            if (isLastPage) R.string.profile_setup_gps_go_to_profile else R.string.general_next
        )
    }
}
