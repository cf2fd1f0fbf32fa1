/*
 * Binds the login form, whose LinearLayout root holds an input layout, a password layout, a login
 * button with its progress bar, and a forgot-password button. inflate always inflates detached,
 * attaches only on request, then binds the result.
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

class FragmentMaterialLoginBinding(
    val root: LinearLayout,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val passwordLayout: TextInputLayout,
    @JvmField val loginButton: Button,
    @JvmField val loginButtonProgress: ProgressBar,
    @JvmField val forgotPasswordButton: Button,
) {
    companion object {
        /**
         * The lookups follow constructor order. Swapping two ids of the same type would still
         * compile but would bind the wrong widgets.
         */
        @JvmStatic
        fun bind(view: View): FragmentMaterialLoginBinding = FragmentMaterialLoginBinding(
            view as LinearLayout,
            requiredView(view, R.id.input_layout),
            requiredView(view, R.id.password_layout),
            requiredView(view, R.id.login_button),
            requiredView(view, R.id.login_button_progress),
            requiredView(view, R.id.forgot_password_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMaterialLoginBinding =
            bind(inflater.inflate(R.layout.fragment_material_login, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
