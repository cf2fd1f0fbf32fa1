package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import util.sendEvent

@HiltViewModel
class ScanQrViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    private val moshi: Moshi,
) : BaseViewModel() {

    /** The participant that a scanned code followed. */
    val followed = SingleLiveEvent<Participant>()

    /** Fires for a code that names no participant that can be followed. */
    val invalidCode = SingleLiveEvent<Boolean>()

    /** Follows the participant that a scanned profile QR code names; scans while one is handled are ignored. */
    fun onScanned(content: String) {
        if (loading.value == true) return
        showLoading()
        viewModelScope.launch {
            val code = runCatching { moshi.adapter(ParticipantQrCode::class.java).fromJson(content) }.getOrNull()
            val result = code?.let { participantsRepository.follow(it.participantId) }
            if (result is ApiResult.Success) followed.value = result.data else invalidCode.sendEvent()
            hideLoading()
        }
    }
}
