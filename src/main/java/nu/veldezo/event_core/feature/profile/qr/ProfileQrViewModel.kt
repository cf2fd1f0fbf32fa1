package nu.veldezo.event_core.feature.profile.qr

import analytics.Analytics
import base.BaseViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.qr.ParticipantQrCode

@HiltViewModel
class ProfileQrViewModel @Inject constructor(
    private val moshi: Moshi,
    tracker: Analytics,
) : BaseViewModel() {

    fun qrContent(participant: Participant): String =
        moshi.adapter(ParticipantQrCode::class.java).toJson(ParticipantQrCode(participant.id))
}
