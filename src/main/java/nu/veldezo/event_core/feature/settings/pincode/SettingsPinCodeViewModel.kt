package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import repository.ProfileRepository
import util.toMediatorLiveData

class SettingsPinCodeViewModel(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {
    /**
     * Null means nothing has been typed yet.
     */
    var pinCode: String? = null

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
}
