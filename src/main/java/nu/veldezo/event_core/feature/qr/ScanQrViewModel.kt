/*
 * Turns scanned text into a follow request. onScanned parses the text as ParticipantQrCode JSON
 * and calls the repository's follow with the id. It reports the outcome through followed or
 * invalidCode while loading is shown.
 */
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

    val followed = SingleLiveEvent<Participant>()

    val invalidCode = SingleLiveEvent<Boolean>()

    fun onScanned(content: String) {
        // A scan that arrives while a previous one is still running is dropped.
        if (loading.value == true) return
        showLoading()
        viewModelScope.launch {
            val code = runCatching { moshi.adapter(ParticipantQrCode::class.java).fromJson(content) }.getOrNull()
            val result = code?.let { participantsRepository.follow(it.participantId) }
            // A parse error, a null parse result and any non-success API result all end up as
            // invalidCode; {"participant_id":42} that follows successfully emits the Participant
            // instead.
            if (result is ApiResult.Success) followed.value = result.data else invalidCode.sendEvent()
            hideLoading()
        }
    }
}
