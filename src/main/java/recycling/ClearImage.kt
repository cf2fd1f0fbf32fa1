package recycling

import android.widget.ImageView
import coil.dispose

/**
 * Cancels the image request still loading into [target], so a recycled holder gets no late
 * picture. [view] is the holder's image view, named [name] in the message if it is missing.
 */
fun clearImage(view: ImageView?, name: String, target: ImageView) {
    requireNotNull(view) { "$name must not be null" }
    target.dispose()
}
