/*
 * Binds the profile error view, exposing only its retry button next to the unchanged root.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mylaps.eventapp.fivekeasd.R

class FragmentProfileErrorBinding(
    val root: View,
    @JvmField val retryButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileErrorBinding(
            view,
            requiredView(view, R.id.retry_button),
        )

        /**
         * With the default arguments the view is returned without a parent. Pass a parent and true
         * to have it added as a child.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_error, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
