/*
 * Binds the newsletter bottom sheet's sign-up button, loader and skip button. The root is kept as
 * a plain View, so any layout root is accepted without a cast.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import com.mylaps.eventapp.fivekeasd.R

class FragmentNewsletterBottomSheetBinding(
    val root: View,
    @JvmField val signUpButton: Button,
    @JvmField val loader: ProgressBar,
    @JvmField val skipButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentNewsletterBottomSheetBinding(
            view,
            requiredView(view, R.id.sign_up_button),
            requiredView(view, R.id.loader),
            requiredView(view, R.id.skip_button),
        )

        /**
         * Inflating with attach set to false keeps the returned view as the sheet's own root,
         * which bind needs. addView then attaches it when asked.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_newsletter_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
