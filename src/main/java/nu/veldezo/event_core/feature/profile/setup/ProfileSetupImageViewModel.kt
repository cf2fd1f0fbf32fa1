/*
 * Derives this setup step's title from the typed name and keeps a fixed message. The repository's
 * profile feeds the title's combined source, but its value is not used.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.combine
import nu.veldezo.event_core.data.model.Profile
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupImageViewModel @Inject constructor(
    handle: SavedStateHandle,
    profileRepository: ProfileRepository,
) : BaseViewModel() {

    @JvmField
    val nameInput = MutableLiveData("")

    @JvmField
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /**
     * An empty or null name picks the plain title. Any other text, even a single space, picks the
     * title with the name.
     */
    val title: LiveData<Int> = nameInput.combine(profile).map { (name, _) ->
        if (name.isNullOrEmpty()) R.string.profile_setup_image_title else R.string.profile_setup_image_title_name
    }

    val message: LiveData<Int> = MutableLiveData(R.string.profile_setup_image_message)
}
