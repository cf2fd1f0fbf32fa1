/*
 * Binds the profile QR bottom sheet: a loader, a content LinearLayout and the QR image inside the
 * given root. inflate creates the tree unattached, adds it on request, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R

class FragmentProfileQrBottomSheetBinding(
    val root: View,
    @JvmField val loader: ProgressBar,
    @JvmField val content: LinearLayout,
    @JvmField val qrImage: ImageView,
) {
    companion object {
        /**
         * The loader and content are separate fields, and this binding holds no state about which
         * one is showing.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileQrBottomSheetBinding(
            view,
            requiredView(view, R.id.loader),
            requiredView(view, R.id.content),
            requiredView(view, R.id.qr_image),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_qr_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
