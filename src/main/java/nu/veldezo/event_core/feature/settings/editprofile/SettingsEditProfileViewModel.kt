package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import avatar.AvatarState
import base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.formatted
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import repository.ProfileRepository
import session.SessionStore

/**
 * The "View" properties expose the same MutableLiveData instances as their private fields, so
 * observers and writers share one object.
 */
@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    val sessionStore: SessionStore,
) : BaseViewModel() {

    /**
     * profileRole is private, so callers set it through this method.
     */
    fun setProfileRole(profileRole: ProfileRole){
        this.profileRole.value = profileRole
    }

    val firstNameInput = MutableLiveData<String?>()
    private val _firstNameError = MutableLiveData<Int>()
    val firstNameErrorView = _firstNameError

    val lastNameInput = MutableLiveData<String?>()
    private val _lastNameError = MutableLiveData<Int>()
    val lastNameErrorView = _lastNameError

    private val _birthDate = MutableLiveData<LocalDate?>()
    val birthDateView = _birthDate
    /**
     * Recomputed on every birth date change. A null date gives null text.
     */
    val birthDateFormatted: LiveData<String?> = _birthDate.map {
        it?.formatted(FormatStyle.SHORT)
    }

    private val _height = MutableLiveData<Int>()
    val heightView = _height

    val phoneInput = MutableLiveData<String?>()
    private val _phone = MutableLiveData<Int>()
    val phoneView = _phone

    val countryCode = MutableLiveData<String?>()
    private val _countryCode = MutableLiveData<Int>()
    val countryCodeView = _countryCode

    val nationalityInput = MutableLiveData<String?>()
    private val _nationality = MutableLiveData<Int>()
    val nationalityView = _nationality

    private val _avatarStateView = MutableLiveData<AvatarState>()
    val avatarStateView = _avatarStateView

    private val _genderView = MutableLiveData<Int>()
    val genderView = _genderView

    private val _gender = MutableLiveData<Gender?>()
    val gender = _gender

    private val _shirtSize = MutableLiveData<Int>()
    val shirtSizeView = _shirtSize

    private val profileRole = MutableLiveData<ProfileRole>()
    val profileRoleView = profileRole

    private val defaultText = MutableLiveData("")

    private val isSaving = MutableLiveData<Boolean>()
    /**
     * Repeated equal values are not re-emitted. For example, true, true, false reaches observers
     * as true, false.
     */
    val isSavingView: LiveData<Boolean> = isSaving.distinctUntilChanged()

}
