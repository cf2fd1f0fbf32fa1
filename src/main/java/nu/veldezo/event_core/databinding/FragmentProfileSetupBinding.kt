/*
 * Binds the profile setup screen: back and start-number-info buttons, a ViewPager2 and its page
 * indicator. bind looks each child up beneath the root. inflate creates the tree, attaches it only
 * when asked, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.profile.PageIndicatorView

class FragmentProfileSetupBinding(
    val root: View,
    @JvmField val back: Button,
    @JvmField val startNumberInfo: Button,
    @JvmField val pager: ViewPager2,
    @JvmField val pagerIndicator: PageIndicatorView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileSetupBinding(
            view,
            requiredView(view, R.id.back),
            requiredView(view, R.id.start_number_info),
            requiredView(view, R.id.pager),
            requiredView(view, R.id.pager_indicator),
        )

        /**
         * Inflating detached keeps the return value as the layout's own root, which is what bind
         * expects.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_setup, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
