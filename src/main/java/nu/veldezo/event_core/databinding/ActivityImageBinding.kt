/*
 * Holds typed references to the image screen's views. bind looks up each child by id from the root
 * through requiredView, and inflate creates the layout and hands it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R

class ActivityImageBinding(
    val root: LinearLayout,
    @JvmField val chooseButton: Button,
    @JvmField val skipButton: Button,
    @JvmField val progress: ProgressBar,
) {
    companion object {
        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ActivityImageBinding = ActivityImageBinding(
            view as LinearLayout,
            requiredView(view, R.id.choose_button),
            requiredView(view, R.id.skip_button),
            requiredView(view, R.id.progress),
        )

        /**
         * Inflates with attachToRoot false and then adds the view itself, because LayoutInflater
         * returns the parent when it attaches, while bind needs the layout root. With a null
         * parent nothing is attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityImageBinding =
            bind(inflater.inflate(R.layout.activity_image, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
