/*
 * Calls SelfieService for overlays, uploads and removal for the current event. It also turns a
 * selfie image URL into a content URI by downloading the image with its own OkHttp client, which
 * is created lazily on the first download.
 */
package repository

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import api.SelfieService
import config.EventConfig
import files.TempFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.safeCall
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

class SelfieRepository(private val service: SelfieService) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client by lazy { OkHttpClient() }

    suspend fun fetchOverlays(): List<SelfieOverlay> = service.getOverlays(EventConfig.eventId())

    suspend fun uploadSelfie(body: MultipartBody): ListUpdate.Selfie = service.uploadSelfie(EventConfig.eventId(), body)

    /**
     * OkHttp's execute blocks, so this must be called off the main thread. A non-success response,
     * or any exception during the request or the copy, returns null.
     */
    fun getSelfieUri(context: Context, imageUrl: String): Uri? = try {
        client.newCall(Request.Builder().url(imageUrl).build()).execute().use { response ->
            val body = response.body.takeIf { response.isSuccessful } ?: return null
            val file = TempFiles.create()
            file.outputStream().use { body.byteStream().copyTo(it) }
            // The authority is the package name plus ".fileprovider", which must match the
            // FileProvider the app declares.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }
    } catch (e: Exception) {
        null
    }

    fun removeSelfie() {
        val eventId = EventConfig.eventId()
        // Fire-and-forget on the repository's own IO scope, and the result is dropped.
        // SupervisorJob keeps one failed launch from cancelling later ones.
        scope.launch { safeCall { service.removeSelfie(eventId) } }
    }
}
