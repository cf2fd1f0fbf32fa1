/*
 * Binds the selfie confirmation panel: a preview image, a consent CheckBox, and retake and upload
 * Buttons. It can be created on its own through inflate, and it is also nested inside
 * FragmentSelfieBinding, where bind receives the view found at confirmation_container.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import com.mylaps.eventapp.fivekeasd.R

class LayoutSelfieConfirmationBinding(
    @JvmField val root: View,
    @JvmField val preview: ImageView,
    @JvmField val allowEventUse: CheckBox,
    @JvmField val retakeButton: Button,
    @JvmField val uploadButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutSelfieConfirmationBinding(
            view, requiredView(view, R.id.preview), requiredView(view, R.id.allow_event_use),
            requiredView(view, R.id.retake_button), requiredView(view, R.id.upload_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.layout_selfie_confirmation, parent, attachToParent))
    }
}
