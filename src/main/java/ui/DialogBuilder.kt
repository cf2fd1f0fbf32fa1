package ui

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Thin wrapper over a Material alert dialog builder. Setters can be called in any order before
 * show(), which builds the dialog and displays it. The cancel button cancels the dialog rather
 * than just dismissing it.
 */
class DialogBuilder(private val context: Context) {

    private val builder = MaterialAlertDialogBuilder(context)

    fun setIcon(@DrawableRes iconRes: Int, tint: ColorStateList?) {
        // mutate() gives this dialog its own drawable state, so the tint does not spread to other
        // users of the same resource.
        val icon = AppCompatResources.getDrawable(context, iconRes)?.mutate()
        if (tint != null) icon?.setTintList(tint)
        builder.setIcon(icon)
    }

    fun setTitle(@StringRes titleRes: Int) {
        builder.setTitle(titleRes)
    }

    fun setMessage(@StringRes messageRes: Int) {
        builder.setMessage(messageRes)
    }

    fun setPositiveButton(@StringRes textRes: Int, onClick: DialogInterface.OnClickListener) {
        builder.setPositiveButton(textRes, onClick)
    }

    fun setCancelButton(@StringRes textRes: Int) {
        // cancel() also fires any cancel listener, which dismiss() alone would not.
        builder.setNegativeButton(textRes) { dialog, _ -> dialog.cancel() }
    }

    /**
     * Every call creates and shows a new dialog from the same builder settings.
     */
    fun show(): AlertDialog = builder.show()
}
