/*
 * Navigation to the image overlay screen carrying one required overlay type.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

import java.io.Serializable

import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ImageOverlayAction(
    val type: ImageOverlayType
) : NavDirections {
    override val actionId: Int = R.id.action_global_imageOverlayFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is checked first; an enum type would fall to the Serializable branch, since
        // every Java enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
            putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
            putSerializable("type", type as Serializable)
        } else {
            // Reached only when the class implements neither interface, so the error surfaces each
            // time arguments is read, not at construction.
            throw UnsupportedOperationException("${ImageOverlayType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ActionGlobalImageOverlayFragment(type=$type)"
}
