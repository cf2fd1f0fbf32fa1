/*
 * Uploads the selfie bytes as a multipart form with an allow_event_use flag and an image part. It
 * sets uploadingData to true only when the call returns data, and wraps the whole request in
 * startLoading and stopLoading.
 */
package selfie.tasks

import kotlinx.coroutines.CoroutineScope
import network.safeCall
import util.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

fun SelfieViewModel.sendSelfieTask(bytes: ByteArray): suspend CoroutineScope.() -> Unit = {
    startLoading()

    val allowEventUse = loadingData.value ?: false
    val imageBody = bytes.toRequestBody("image/*".toMediaType())
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("allow_event_use", allowEventUse.toString())
        .addFormDataPart("image", "image", imageBody)
        .build()

    if (safeCall { selfieRepository.uploadSelfie(body) }.dataOrNull() != null) {
        // On a failed or empty result, uploadingData keeps its old value, so observers see nothing
        // new.
        uploadingData.value = true
    }

    stopLoading()
}
