/*
 * Binds the change-password screen, whose root must be a LinearLayout: bind casts the given view
 * before it resolves the current-password input, the new-password input and the save button.
 * inflate always inflates unattached, so bind gets the layout's own root, and adds it to parent
 * only when asked.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventInputField

class FragmentVeldezoChangePasswordBinding(
    val root: LinearLayout,
    @JvmField val currentPasswordInput: EventInputField,
    @JvmField val passwordInput: EventInputField,
    @JvmField val saveButton: Button,
) {
    companion object {
        /**
         * A root of any other type makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentVeldezoChangePasswordBinding = FragmentVeldezoChangePasswordBinding(
            view as LinearLayout,
            requiredView(view, R.id.current_password_input),
            requiredView(view, R.id.password_input),
            requiredView(view, R.id.save_button),
        )

        /**
         * If attachToParent is true but parent is null, parent?.addView does nothing and the view
         * stays detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentVeldezoChangePasswordBinding =
            bind(inflater.inflate(R.layout.fragment_veldezo_change_password, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
