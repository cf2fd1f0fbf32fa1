/*
 * Click listeners for the image picker dialog. Each click closes the alert, then runs the action
 * that ImagePickerDialog maps to the listener's kind. The named subclasses add no behaviour and
 * differ only in type.
 */
package clicklisteners

import android.app.AlertDialog
import android.view.View
import picker.ImagePickerDialog

open class PickerClickListener(
    private val dialog: ImagePickerDialog,
    private val alertDialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Dismissal comes first, so the alert closes even when no action is mapped to this kind.
        alertDialog.dismiss()
        // A null action is skipped by the safe call.
        dialog.action(kind)?.invoke()
    }
}

class TakePhotoClickListener(dialog: ImagePickerDialog, alertDialog: AlertDialog, kind: Int) :
    PickerClickListener(dialog, alertDialog, kind)

class GalleryClickListener(dialog: ImagePickerDialog, alertDialog: AlertDialog, kind: Int) :
    PickerClickListener(dialog, alertDialog, kind)

class ResetClickListener(dialog: ImagePickerDialog, alertDialog: AlertDialog, kind: Int) :
    PickerClickListener(dialog, alertDialog, kind)

class CancelClickListener(dialog: ImagePickerDialog, alertDialog: AlertDialog, kind: Int) :
    PickerClickListener(dialog, alertDialog, kind)

class DismissClickListener(dialog: ImagePickerDialog, alertDialog: AlertDialog, kind: Int) :
    PickerClickListener(dialog, alertDialog, kind)
