/*
 * Throws with "<name> must not be null" when view is null; otherwise disposes any Coil request on
 * target.
 */
package recycling

import android.widget.ImageView
import coil.dispose

fun clearImage(view: ImageView?, name: String, target: ImageView) {
    requireNotNull(view) { "$name must not be null" }
    target.dispose()
}
