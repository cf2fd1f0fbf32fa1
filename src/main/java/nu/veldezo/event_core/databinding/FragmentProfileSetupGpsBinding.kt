/*
 * Binds the GPS setup step: a title, a signal circle image and a signal icon image, status and
 * description texts, and enable and skip buttons. bind resolves all seven children in constructor
 * order. inflate creates the tree detached, attaches it on request and binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

/**
 * signalCircle and signalIcon are both ImageViews, so only their ids keep them apart. Swapping
 * them in bind would still compile.
 */
class FragmentProfileSetupGpsBinding(
    val root: View,
    @JvmField val title: TextView,
    @JvmField val signalCircle: ImageView,
    @JvmField val signalIcon: ImageView,
    @JvmField val gpsStatus: TextView,
    @JvmField val gpsDescription: TextView,
    @JvmField val enableGpsButton: Button,
    @JvmField val skipButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileSetupGpsBinding(
            view,
            requiredView(view, R.id.title),
            requiredView(view, R.id.signal_circle),
            requiredView(view, R.id.signal_icon),
            requiredView(view, R.id.gps_status),
            requiredView(view, R.id.gps_description),
            requiredView(view, R.id.enable_gps_button),
            requiredView(view, R.id.skip_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_setup_gps, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
