/*
 * Downloads an overlay image and turns it into a Bitmap, returning null for a null url or any
 * non-success result.
 */
package selfie.tasks

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

suspend fun loadOverlayBitmap(url: String?, context: Context): Bitmap? {
    if (url == null) return null
    // Hardware bitmaps are disabled so the pixels can be read or drawn into another bitmap.
    val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
    return (context.imageLoader.execute(request) as? SuccessResult)?.drawable?.toBitmap()
}
