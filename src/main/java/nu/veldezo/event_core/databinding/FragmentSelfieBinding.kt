/*
 * Binds the selfie screen: two lists, a mirror toggle, the capture button, a progress bar and an
 * embedded confirmation panel. The panel is held as its own binding rather than a plain view, so
 * its preview, consent box and buttons are resolved when this binding is built.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentSelfieBinding(
    val root: View,
    @JvmField val taskRecycler: RecyclerView,
    @JvmField val overlayRecycler: RecyclerView,
    @JvmField val mirrorToggle: CheckBox,
    @JvmField val takePhotoButton: Button,
    @JvmField val confirmationContainer: LayoutSelfieConfirmationBinding,
    @JvmField val loader: ProgressBar,
) {
    companion object {
        /**
         * The view found at confirmation_container becomes the root passed to
         * LayoutSelfieConfirmationBinding.bind, which then looks up the panel's four children
         * relative to that view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSelfieBinding(
            view, requiredView(view, R.id.task_recycler), requiredView(view, R.id.overlay_recycler),
            requiredView(view, R.id.mirror_toggle), requiredView(view, R.id.take_photo_button),
            LayoutSelfieConfirmationBinding.bind(requiredView(view, R.id.confirmation_container)),
            requiredView(view, R.id.loader),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_selfie, parent, attachToParent))
    }
}
