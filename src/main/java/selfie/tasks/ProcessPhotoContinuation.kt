/*
 * Turns a captured photo into the finished selfie once the caller launches the returned lambda. It
 * decodes the photo bytes, rotates them by the negative of photo.rotation (90 becomes -90 degrees)
 * and mirrors them for the Mirrored mode. It then layers a graphic overlay, loaded on the IO
 * dispatcher, and an optional bib image onto the result. The final bitmap goes to selfieBitmapData
 * and an analytics event records the overlay name, all between startLoading and stopLoading.
 */
package selfie.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import camera.PhotoData
import config.EventConfig
import extensions.merge
import extensions.snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import analytics.AnalyticsProperties
import analytics.AnalyticsEvent

fun SelfieViewModel.processPhotoTask(
    photo: PhotoData,
    overlayMode: OverlayMode,
    context: Context,
    overlay: SelfieOverlay?
): suspend CoroutineScope.() -> Unit = {
    startLoading()

    // Convert the PhotoData byte array to a rotated Image Bitmap.
    val loadedBitmap = BitmapFactory.decodeByteArray(photo.bytes, 0, photo.bytes.size)
    val rotationMatrix = Matrix().apply { postRotate(-photo.rotation.toFloat()) }
    var bitmap = Bitmap.createBitmap(
        loadedBitmap,
        0,
        0,
        loadedBitmap.width,
        loadedBitmap.height,
        rotationMatrix,
        true
    )

    when (overlayMode) {
        is OverlayMode.Mirrored -> {
            // Pre-scaling x by -1 swaps left and right. createBitmap then returns a new, filtered
            // bitmap of the same size.
            val flipMatrix = Matrix()
            flipMatrix.preScale(-1f, 1f)
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                flipMatrix,
                true
            )
        }

        is OverlayMode.Normal -> Unit
    }

    // Load the graphic overlay associated with the image.
    val graphicOverlayBitmap = withContext(Dispatchers.IO) {
        // This runs on the IO dispatcher so the load does not block the caller's dispatcher. A
        // null overlay passes a null URL.
        loadOverlayBitmap(overlay?.imageUrl, context)
    }

    // Load the bib overlay associated with the image.
    val currentParticipant = participant.value
    val bibOverlayBitmap =
        if (overlay?.showBib == true && currentParticipant?.bibNumber != null) {
            // The bib is drawn only when the overlay asks for it and the current participant has a
            // bib number. Otherwise the bib layer is null.
            snapshot(EventConfig.overlayProvider().getOverlayView(context, currentParticipant))
        } else {
            null
        }

    // Merge the graphic overlay and bib with the selfie.
    val finalBitmap = bitmap.merge(graphicOverlayBitmap).merge(bibOverlayBitmap)

    selfieBitmapData.value = finalBitmap

    sessionStore.analytics.track(
        AnalyticsEvent("selfie_made_photo", AnalyticsProperties.Graphic(overlay?.name))
    )

    Logger.debug("SELFIE | Processing done. Saving started.")

    stopLoading()
}
