/*
 * Binds the anonymous profile screen: a settings button, a ViewPager2 with its page indicator, a
 * create-account button and a login text. bind resolves each child beneath the root. inflate
 * creates the tree detached and attaches it only when asked.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.profile.PageIndicatorView

/**
 * pager and pagerIndicator are separate fields and nothing here links them, so any syncing between
 * them happens wherever the binding is used.
 */
class FragmentProfileAnonymousBinding(
    val root: View,
    @JvmField val settings: ImageButton,
    @JvmField val pager: ViewPager2,
    @JvmField val pagerIndicator: PageIndicatorView,
    @JvmField val createAccountButton: Button,
    @JvmField val login: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileAnonymousBinding(
            view,
            requiredView(view, R.id.settings),
            requiredView(view, R.id.pager),
            requiredView(view, R.id.pager_indicator),
            requiredView(view, R.id.create_account_button),
            requiredView(view, R.id.login),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_anonymous, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
