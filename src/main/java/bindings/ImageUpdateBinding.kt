/*
 * View binding for the image update item, holding the root and one ImageView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.requiredView

class ImageUpdateBinding(val rootView: View, val image: ImageView) {
    /**
     * Alias of rootView under the usual root name.
     */
    val root: View get() = rootView

    companion object {
        /**
         * The image is found under the root by R.id.image through requiredView.
         */
        @JvmStatic
        fun bind(view: View) = ImageUpdateBinding(view, requiredView(view, R.id.image))

        /**
         * Inflates item_update_image with the given parent and attach flag, then binds the
         * returned view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_update_image, parent, attachToParent))
    }
}
