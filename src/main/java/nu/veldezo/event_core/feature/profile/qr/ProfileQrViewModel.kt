/*
 * Turns a participant into a QR bitmap. The participant id is wrapped in ParticipantQrCode,
 * serialised to JSON with Moshi and encoded with ZXing as a 256 by 256 image.
 */
package nu.veldezo.event_core.feature.profile.qr

import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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

    val qrCode = MutableLiveData<Bitmap>()

    fun qrContent(participant: Participant): String =
        moshi.adapter(ParticipantQrCode::class.java).toJson(ParticipantQrCode(participant.id))

    fun show(participant: Participant) {
        val matrix = QRCodeWriter().encode(qrContent(participant), BarcodeFormat.QR_CODE, 256, 256)
        // Pixels are row-major, so index it is column it % 256 and row it / 256; index 257 reads
        // column 1, row 1. Set bits become black and the rest white.
        val pixels = IntArray(256 * 256) { if (matrix[it % 256, it / 256]) Color.BLACK else Color.WHITE }
        qrCode.value = Bitmap.createBitmap(pixels, 256, 256, Bitmap.Config.ARGB_8888)
    }
}
