package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import repository.ProfileRepository
import util.toMediatorLiveData

class SettingsPinCodeViewModel(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {
    /**
     * Null means nothing has been typed yet.
     */
    var pinCode: String? = null
        set(value) {
            field = value
            pinCodeLength.value = value?.length ?: 0
            if (value != null && value.length == PIN_LENGTH) viewModelScope.launch { submit(value) }
        }

    /** How many digits have been typed. */
    val pinCodeLength = MutableLiveData(0)

    /** Where the screen goes next. */
    val navigation = SingleLiveEvent<NavDirections>()

    /** The message (a string resource) of a pin code that could not be saved. */
    val error = SingleLiveEvent<Int>()

    private var firstEntry: String? = null

    val pinCodeResult = MutableLiveData<Boolean>()
    /**
     * The fragment observes this copy, and results are written to pinCodeResult.
     */
    val pinCodeResultLive = pinCodeResult.toMediatorLiveData()

    /**
     * The first-entry prompt is shown before any input.
     */
    val statusResId = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val statusResIdLive: LiveData<Int> = statusResId

    /**
     * The first complete pin code is kept and asked for again. A second one that matches is saved
     * as the profile's pin code at the event; one that differs fails and starts over.
     */
    suspend fun submit(pin: String) {
        pinCode = null
        val first = firstEntry
        if (first == null) {
            firstEntry = pin
            statusResId.value = R.string.settings_pin_code_status_second_entry
            return
        }
        firstEntry = null
        statusResId.value = R.string.settings_pin_code_status_first_entry
        if (pin != first) {
            pinCodeResult.value = false
            return
        }
        showLoading()
        val result = profileRepository.updateEventSettings(mapOf("event_settings" to mapOf("pin_code" to pin)))
        hideLoading()
        if (result is ApiResult.Error) {
            error.value = if (result.error.code == null) R.string.error_no_connection else R.string.error_general
        }
        pinCodeResult.value = result is ApiResult.Success
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
