/*
 * Holds typed references to the success modal's icon, title, description and close button. bind
 * looks up each one by id through requiredView, and inflate creates the layout before binding it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class ActivitySuccessModalBinding(
    val root: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val closeButton: Button,
) {
    companion object {
        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException. The ids are
         * passed in constructor order.
         */
        @JvmStatic
        fun bind(view: View): ActivitySuccessModalBinding = ActivitySuccessModalBinding(
            view as LinearLayout,
            requiredView(view, R.id.icon),
            requiredView(view, R.id.title),
            requiredView(view, R.id.description),
            requiredView(view, R.id.close_button),
        )

        /**
         * Inflates unattached so bind always gets the layout root, then adds it to the parent only
         * when asked and a parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySuccessModalBinding =
            bind(inflater.inflate(R.layout.activity_success_modal, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
