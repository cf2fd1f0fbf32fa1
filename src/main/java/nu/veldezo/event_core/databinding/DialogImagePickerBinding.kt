/*
 * Holds typed references to every view of the image picker dialog: a close row, a text block with
 * title and message, a no-options text, and rows with buttons for taking a photo, choosing from
 * the gallery, resetting and cancelling. bind resolves them all by id, and inflate creates the
 * layout first.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class DialogImagePickerBinding(
    val root: LinearLayout,
    @JvmField val closeButton: Button,
    @JvmField val closeDivider: View,
    @JvmField val textContainer: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val noOptionsView: TextView,
    @JvmField val takePhotoRow: LinearLayout,
    @JvmField val takePhotoButton: Button,
    @JvmField val galleryRow: LinearLayout,
    @JvmField val galleryButton: Button,
    @JvmField val resetRow: LinearLayout,
    @JvmField val resetButton: Button,
    @JvmField val cancelRow: LinearLayout,
    @JvmField val cancelDivider: View,
    @JvmField val cancelButton: Button,
) {
    companion object {
        /**
         * Arguments are positional and several share a type, so swapping two Button or
         * LinearLayout ids still compiles but binds the wrong views; the order must match the
         * constructor. The root must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View): DialogImagePickerBinding = DialogImagePickerBinding(
            view as LinearLayout,
            requiredView(view, R.id.close_button),
            requiredView(view, R.id.close_divider),
            requiredView(view, R.id.text_container),
            requiredView(view, R.id.title),
            requiredView(view, R.id.message),
            requiredView(view, R.id.no_options_view),
            requiredView(view, R.id.take_photo_row),
            requiredView(view, R.id.take_photo_button),
            requiredView(view, R.id.gallery_row),
            requiredView(view, R.id.gallery_button),
            requiredView(view, R.id.reset_row),
            requiredView(view, R.id.reset_button),
            requiredView(view, R.id.cancel_row),
            requiredView(view, R.id.cancel_divider),
            requiredView(view, R.id.cancel_button),
        )

        /**
         * Inflates unattached so bind always gets the layout root, then adds it to the parent only
         * when asked and a parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogImagePickerBinding =
            bind(inflater.inflate(R.layout.dialog_image_picker, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
