/*
 * Navigation arguments holding a required ImageOverlayType, rebuilt from a Bundle by fromBundle.
 */
package imageoverlay

import android.os.Bundle
import androidx.navigation.NavArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ImageOverlayArgs(
    @JvmField val type: ImageOverlayType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayArgs {
            // Setting the class loader lets the serialized type be read back with the app's own
            // classes.
            bundle.classLoader = ImageOverlayArgs::class.java.classLoader
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // A missing key and a null value are rejected separately; getSerializable(String) is
            // deprecated from API 33.
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("type") as ImageOverlayType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return ImageOverlayArgs(type)
        }
    }
}
