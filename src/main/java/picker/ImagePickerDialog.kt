/*
 * Holds the image picker's inflated layout and one optional callback per choice. action maps a
 * button number to its callback.
 */
package picker

import android.content.Context
import android.view.LayoutInflater
import nu.veldezo.event_core.databinding.DialogImagePickerBinding

class ImagePickerDialog(@JvmField val context: Context) {

    @JvmField
    val binding = DialogImagePickerBinding.inflate(LayoutInflater.from(context))

    @JvmField
    var takePhotoAction: (() -> Unit)? = null

    @JvmField
    var galleryAction: (() -> Unit)? = null

    @JvmField
    var resetAction: (() -> Unit)? = null

    @JvmField
    var cancelAction: (() -> Unit)? = null

    /**
     * CLOSE and any unknown number give null, and so does a callback that was never set.
     */
    fun action(kind: Int): (() -> Unit)? = when (kind) {
        TAKE_PHOTO -> takePhotoAction
        GALLERY -> galleryAction
        RESET -> resetAction
        CANCEL -> cancelAction
        else -> null
    }

    companion object {
        // The buttons, as their click listeners pass them.
        const val RESET = 5
        const val CANCEL = 6
        const val GALLERY = 7
        const val CLOSE = 8
        const val TAKE_PHOTO = 9
    }
}
