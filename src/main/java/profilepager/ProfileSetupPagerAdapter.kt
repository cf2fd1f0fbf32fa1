/*
 * Builds the profile setup pages: image, then start number only when a profile is given, then GPS.
 */
package profilepager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class ProfileSetupPagerAdapter(fragment: Fragment, profile: Profile?) : FragmentStateAdapter(fragment) {

    private val pages = listOfNotNull(
        { ProfileSetupImageFragment() },
        profile?.let { { ProfileSetupStartNumberFragment() } },
        { ProfileSetupGpsFragment() },
    )

    override fun getItemCount() = pages.size

    /**
     * Each page gets its 1-based number and a flag for whether it is last. For example, without a
     * profile GPS is page 2 of 2.
     */
    override fun createFragment(position: Int): Fragment = pages[position]().apply {
        arguments = bundleOf(
            "extra_page_number" to position + 1,
            "extra_is_last_page" to (position == pages.lastIndex),
        )
    }
}
