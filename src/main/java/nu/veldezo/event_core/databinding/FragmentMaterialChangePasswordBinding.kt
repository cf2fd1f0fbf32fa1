/*
 * Binds the change-password form: two text-input layouts, a save button and its progress bar,
 * under a LinearLayout root. bind casts the root and looks up the four children. inflate creates
 * the tree detached, attaches it if asked, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentMaterialChangePasswordBinding(
    val root: LinearLayout,
    @JvmField val currentPasswordLayout: TextInputLayout,
    @JvmField val newPasswordLayout: TextInputLayout,
    @JvmField val saveButton: Button,
    @JvmField val saveButtonProgress: ProgressBar,
) {
    companion object {
        /**
         * The cast to LinearLayout throws if the layout root is any other type, before the
         * children are looked up.
         */
        @JvmStatic
        fun bind(view: View): FragmentMaterialChangePasswordBinding = FragmentMaterialChangePasswordBinding(
            view as LinearLayout,
            requiredView(view, R.id.current_password_layout),
            requiredView(view, R.id.new_password_layout),
            requiredView(view, R.id.save_button),
            requiredView(view, R.id.save_button_progress),
        )

        /**
         * The defaults let callers pass only an inflater. With those defaults the view is created
         * without a parent and is never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMaterialChangePasswordBinding =
            bind(inflater.inflate(R.layout.fragment_material_change_password, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
