/*
 * Shows the signed-out profile screen: buttons for settings, login and sign-up, plus a swipeable
 * tour of every TourItem. onViewCreated reports the view to the activity-scoped ProfileViewModel,
 * wires the buttons, fills a TourAdapter, then sizes a page indicator from it. A page-change
 * callback keeps the indicator on the current page.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.mylaps.eventapp.fivekeasd.R

import dagger.hilt.android.AndroidEntryPoint

import util.viewBinding


import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

import theme.ThemeColors

import tour.TourAdapter

@AndroidEntryPoint
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment() {

    private val binding by viewBinding(FragmentProfileAnonymousBinding::bind)
    /**
     * Scoped to the activity, so this fragment shares one ProfileViewModel instance with other
     * fragments in that activity.
     */
    private val viewModel: ProfileViewModel by viewModels(
        ownerProducer = { requireActivity() },
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.trackProfileView(false)

        binding.settings.setOnClickListener {
            openSettings()
        }

        binding.login.setTextColor(ThemeColors.primary())
        binding.login.setOnClickListener {
            openLogin()
        }

        binding.createAccountButton.setOnClickListener {
            openSignUp()
        }

        with(binding) {
            pager.adapter = TourAdapter().apply {
                items.clear()
                items.addAll(TourItem.values().toList())
                notifyItemRangeInserted(0, items.size)
            }
            pager.registerOnPageChangeCallback(pageChangeListener)

            pagerIndicator.apply {
                selectedColor = ThemeColors.primary()
                unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)
                // Falls back to 0 only if pager or adapter is null; here it equals the number of
                // TourItem values.
                count = pager?.adapter?.itemCount ?: 0
            }
        }
    }

    /**
     * Created with the fragment, so it exists before onViewCreated registers it.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.pagerIndicator.selection = position
        }
    }

    companion object {
        fun create() = AnonymousProfileFragment()
    }
}
