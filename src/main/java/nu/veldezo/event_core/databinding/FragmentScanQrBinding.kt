/*
 * Binds the QR scan screen's scanner view and loading overlay. inflate creates the layout and
 * passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentScanQrBinding(
    val root: View,
    @JvmField val scanner: TextView,
    @JvmField val loadingOverlay: View,
) {
    companion object {
        /**
         * scanner is typed as a TextView, so whatever sits under that id must be one.
         */
        @JvmStatic
        fun bind(view: View) = FragmentScanQrBinding(view, requiredView(view, R.id.scanner), requiredView(view, R.id.loading_overlay))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_scan_qr, parent, attachToParent))
    }
}
