/*
 * Holds the email validation screen's confirm button, loader and resend button. bind looks each
 * one up by id through requiredView, and inflate creates the layout first.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R

class FragmentEmailValidationBinding(
    val root: View,
    @JvmField val confirmButton: Button,
    @JvmField val loader: ProgressBar,
    @JvmField val resendButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentEmailValidationBinding(
            view,
            requiredView(view, R.id.confirm_button),
            requiredView(view, R.id.loader),
            requiredView(view, R.id.resend_button),
        )

        /**
         * Inflates unattached so bind always gets the layout root, then adds it to the parent only
         * when asked and a parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_email_validation, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
