/*
 * Turns a picked avatar into bytes and uploads it through UpdateAvatarJob. Camera bitmaps are
 * JPEG-compressed in memory, gallery URIs are read on the IO dispatcher, and a reset uploads null.
 * Results reach the activity as one-shot events: loading, an error message resource, or
 * imageUpdated.
 */
package nu.veldezo.sportid.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.UpdateAvatarJob
import base.BaseViewModel
import com.mylaps.eventapp.fivekeasd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import network.ApiResult
import network.safeCall
import nu.veldezo.sportid.data.repository.SportIdRepository
import java.io.ByteArrayOutputStream

class ImageViewModel(
    handle: SavedStateHandle,
    private val context: Context,
    private val repository: SportIdRepository,
) : BaseViewModel() {

    @JvmField
    val canReset: Boolean = handle.get<Boolean>(EXTRA_CAN_RESET) ?: false

    val showPicker = SingleLiveEvent<Boolean>()

    val pickRequests = SingleLiveEvent<Int>()

    val messages = SingleLiveEvent<Int?>()

    val imageUpdated = SingleLiveEvent<Boolean>()

    fun onOptionChosen(option: Int) {
        // RESET skips the pickers and uploads null. Other options, for example TAKE_PHOTO 2, go
        // back to the activity as a pick request.
        if (option == RESET) update(null) else pickRequests.value = option
    }

    fun onPhotoTaken(photo: Bitmap) {
        // Compresses at quality 90 out of 100, and the whole encoded image stays in memory until
        // the upload.
        val bytes = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        update(bytes.toByteArray())
    }

    fun onImageChosen(uri: Uri) {
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) {
                // openInputStream can return null, and use closes the stream once all bytes are
                // read.
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }
            if (bytes == null) messages.value = R.string.image_update_failed else update(bytes)
        }
    }

    private fun update(bytes: ByteArray?) {
        viewModelScope.launch {
            showLoading()
            val response = safeCall { UpdateAvatarJob(bytes, repository)() }
            hideLoading()
            // Only a Success result whose data reports isSuccessful counts. An error result, a
            // null body and a failed response all show the same failure message.
            if ((response as? ApiResult.Success)?.data?.isSuccessful == true) {
                imageUpdated.value = true
            } else {
                messages.value = R.string.image_update_failed
            }
        }
    }

    companion object {
        const val EXTRA_CAN_RESET = "extra_can_reset"

        // The options of the picker, as its actions pass them.
        const val TAKE_PHOTO = 2
        const val RESET = 3
        const val GALLERY = 5
    }
}
