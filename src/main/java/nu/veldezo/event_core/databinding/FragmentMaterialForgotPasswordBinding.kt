/*
 * Binds the forgot-password form, a LinearLayout root holding one text-input layout and a reset
 * button. inflate creates the tree, attaches it on request and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentMaterialForgotPasswordBinding(
    val root: LinearLayout,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val resetButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentMaterialForgotPasswordBinding = FragmentMaterialForgotPasswordBinding(
            view as LinearLayout,
            requiredView(view, R.id.input_layout),
            requiredView(view, R.id.reset_button),
        )

        /**
         * If attachToParent is true but parent is null, the view is still inflated and bound but
         * is added nowhere, because addView is only reached through parent?.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMaterialForgotPasswordBinding =
            bind(inflater.inflate(R.layout.fragment_material_forgot_password, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
