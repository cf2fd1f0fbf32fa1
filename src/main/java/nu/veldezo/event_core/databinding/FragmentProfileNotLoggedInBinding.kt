package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mylaps.eventapp.fivekeasd.R

class FragmentProfileNotLoggedInBinding(
    val root: View,
    @JvmField val loginButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileNotLoggedInBinding(
            view,
            requiredView(view, R.id.login_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_not_logged_in, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
