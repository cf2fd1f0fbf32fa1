/*
 * Binds the login screen: a LinearLayout root, two EventInputFields for login and password, and
 * two Buttons for login and forgot-password. bind casts the root first, which throws
 * ClassCastException for any other view type, and then resolves the four children by id.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventInputField

class FragmentVeldezoLoginBinding(
    val root: LinearLayout,
    @JvmField val loginInput: EventInputField,
    @JvmField val passwordInput: EventInputField,
    @JvmField val loginButton: Button,
    @JvmField val forgotPasswordButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentVeldezoLoginBinding = FragmentVeldezoLoginBinding(
            view as LinearLayout,
            requiredView(view, R.id.login_input),
            requiredView(view, R.id.password_input),
            requiredView(view, R.id.login_button),
            requiredView(view, R.id.forgot_password_button),
        )

        /**
         * Inflating with attachToRoot false makes LayoutInflater return the new layout root, which
         * the cast in bind needs. That root is added to parent afterwards, and only when
         * attachToParent is true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentVeldezoLoginBinding =
            bind(inflater.inflate(R.layout.fragment_veldezo_login, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
