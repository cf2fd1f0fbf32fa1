/*
 * Holds the edit-profile form as LiveData: typed inputs, error string resource ids that are null
 * when valid, and chosen values. Each field's save method validates only its own field and sets
 * that field's error. A valid field goes to save as a one-key map, which wraps updateProfile with
 * isSaving and fires saved on success. Role and start number use their own repository calls, and
 * an uploaded avatar triggers refreshProfile. The repository's profile feeds navigateBack.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.auth.UpdateAvatarJob
import app.di.SportIdKoin
import avatar.AvatarState
import base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import android.util.Patterns
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.formatted
import java.time.LocalDate
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.model.Gender
import repository.ProfileRepository
import session.SessionStore

@HiltViewModel
class SettingsEditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    val sessionStore: SessionStore,
) : BaseViewModel() {

    /**
     * Sets the role that saveRole later sends.
     */
    fun setProfileRole(profileRole: ProfileRole){
        this.profileRole.value = profileRole
    }

    val firstNameInput = MutableLiveData<String?>()
    /**
     * String resource id of the message, or null once the first name passes.
     */
    private val _firstNameError = MutableLiveData<Int>()
    val firstNameErrorView = _firstNameError

    val lastNameInput = MutableLiveData<String?>()
    private val _lastNameError = MutableLiveData<Int>()
    val lastNameErrorView = _lastNameError

    private val _birthDate = MutableLiveData<LocalDate?>()
    val birthDateView = _birthDate
    /**
     * Follows _birthDate; a null date gives a null string.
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
    /**
     * Despite the name, holds the error id set by saveCountry; the typed code lives in
     * countryCode.
     */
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
     * Observers see a change of state only, not each repeated true or false.
     */
    val isSavingView: LiveData<Boolean> = isSaving.distinctUntilChanged()

    /** The profile being edited; null while there is none. */
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /** Fires when the profile that was shown is gone, e.g. after signing out; not before it has loaded. */
    val navigateBack = SingleLiveEvent<Boolean>().apply {
        // The initial null does not fire before a profile has been seen. For a sequence of null,
        // profile, null, it fires once on the last null. Since shown stays true, every later null
        // fires again.
        var shown = false
        addSource(profile) { if (it != null) shown = true else if (shown) value = true }
    }

    /** Fires when a change has been saved. */
    val saved = SingleLiveEvent<Boolean>()

    private val _birthDateError = MutableLiveData<Int?>()
    val birthDateErrorView: LiveData<Int?> = _birthDateError

    val emailInput = MutableLiveData<String?>()
    private val _emailError = MutableLiveData<Int?>()
    val emailErrorView: LiveData<Int?> = _emailError

    val passwordInput = MutableLiveData<String?>()
    private val _passwordError = MutableLiveData<Int?>()
    val passwordErrorView: LiveData<Int?> = _passwordError

    val startNumberInput = MutableLiveData<String?>(null)
    /** Whether the typed start number can be saved: it is not blank. */
    val startNumberValid: LiveData<Boolean> = startNumberInput.map { !it.isNullOrBlank() }
    /** Fires when no participant has the start number, or another profile has it already. */
    val startNumberRejected = SingleLiveEvent<Boolean>()

    fun setBirthDate(date: LocalDate) {
        _birthDate.value = date
    }

    fun setGender(gender: Gender) {
        _gender.value = gender
    }

    fun saveFirstName() {
        val name = firstNameInput.value?.trim()
        // Trimmed first, so "  " fails as required and nothing is saved, while " Ann " saves
        // "Ann".
        _firstNameError.value = if (name.isNullOrEmpty()) R.string.settings_edit_profile_error_required else null
        if (!name.isNullOrEmpty()) save(mapOf("first_name" to name))
    }

    fun saveCountry() {
        val code = countryCode.value
        // Only null fails; an empty code is saved.
        _countryCode.value = if (code == null) R.string.settings_edit_profile_error_required else null
        if (code != null) save(mapOf("country" to code))
    }

    /** A date of birth is required and lies in the past. */
    fun saveBirthDate() {
        val date = _birthDate.value
        _birthDateError.value = when {
            date == null -> R.string.settings_edit_profile_error_required
            // Today or any future date fails, so only dates strictly before today are saved.
            !date.isBefore(LocalDate.now()) -> R.string.settings_edit_profile_error_date_of_birth
            else -> null
        }
        // LocalDate.toString sends the ISO form, year-month-day.
        if (_birthDateError.value == null) save(mapOf("date_of_birth" to date.toString()))
    }

    fun saveEmail() {
        val email = emailInput.value?.trim().orEmpty()
        _emailError.value = when {
            email.isEmpty() -> R.string.settings_edit_profile_error_required
            // Checked against Android's EMAIL_ADDRESS pattern after trimming.
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.settings_edit_profile_error_email
            else -> null
        }
        if (_emailError.value == null) save(mapOf("email" to email))
    }

    /** A password has at least 6 characters. */
    fun savePassword() {
        val password = passwordInput.value.orEmpty()
        // Not trimmed, so spaces count: "12345" fails and "123456" passes.
        _passwordError.value = if (password.length < 6) R.string.settings_edit_profile_error_password else null
        if (_passwordError.value == null) save(mapOf("password" to password))
    }

    fun saveGender() {
        // With no gender chosen nothing happens and no error is shown; the map carries the
        // gender's key.
        _gender.value?.let { save(mapOf("gender" to it.key)) }
    }

    fun saveRole() {
        // Returns silently when no role has been set.
        val role = profileRole.value ?: return
        viewModelScope.launch {
            isSaving.value = true
            val result = profileRepository.completeSetup(role)
            isSaving.value = false
            if (result is ApiResult.Success) saved.value = true
        }
    }

    fun saveStartNumber() {
        // Sends the trimmed text even when blank, since startNumberValid is the only blank check.
        // Any non-success result fires startNumberRejected, with no error field set.
        val number = startNumberInput.value?.trim().orEmpty()
        viewModelScope.launch {
            isSaving.value = true
            val result = profileRepository.connectStartNumber(number)
            isSaving.value = false
            if (result is ApiResult.Success) saved.value = true else startNumberRejected.value = true
        }
    }

    fun uploadAvatar(bytes: ByteArray) {
        viewModelScope.launch {
            // Refreshes the profile only when the upload succeeded; a failure reports nothing and
            // does not touch isSaving.
            if (UpdateAvatarJob(bytes, SportIdKoin.getKoin().get())().isSuccessful) profileRepository.refreshProfile()
        }
    }

    /**
     * isSaving is true only while the request runs. A failed result fires nothing and sets no
     * error.
     */
    private fun save(body: Map<String, Any>) {
        viewModelScope.launch {
            isSaving.value = true
            val result = profileRepository.updateProfile(body)
            isSaving.value = false
            if (result is ApiResult.Success) saved.value = true
        }
    }
}
