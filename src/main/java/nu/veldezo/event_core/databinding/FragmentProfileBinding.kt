/*
 * Binds the profile screen's loading indicator and loading overlay, keeping the root as a plain
 * View. inflate creates the tree detached, attaches it on request, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.requiredView

class FragmentProfileBinding(
    val root: View,
    @JvmField val loadingIndicator: ProgressBar,
    @JvmField val loadingOverlay: FrameLayout,
) {
    companion object {
        /**
         * The constructor types require the indicator to be a ProgressBar and the overlay to be a
         * FrameLayout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileBinding(
            view,
            requiredView(view, R.id.loading_indicator),
            requiredView(view, R.id.loading_overlay),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
