/*
 * View binding for an image overlay with an image, top title, title, description and close view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.requiredView

class ImageOverlayBinding(
    val root: View,
    @JvmField val image: ImageView,
    @JvmField val topTitle: TextView,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val close: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ImageOverlayBinding(
            view, requiredView(view, R.id.image), requiredView(view, R.id.top_title), requiredView(view, R.id.title),
            requiredView(view, R.id.description), requiredView(view, R.id.close),
        )

        /**
         * Inflates image_overlay with the given parent and attach flag, then binds the returned
         * view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.image_overlay, parent, attachToParent))
    }
}
