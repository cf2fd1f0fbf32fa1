/*
 * Shows a participant's post-race details inside a parent fragment and shares that parent's
 * ViewModel. onViewCreated sets up the share button, a Flexbox stats grid sized from its measured
 * width, the multisport list and the splits list, then observes the ViewModel streams. The stats
 * observer is registered on pre-draw, after the layout pass that creates the grid's layout manager
 * and adapter.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.navigation.actions.ShareResultAction
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.mylaps.eventapp.fivekeasd.R
import config.EventConfig
import dagger.hilt.android.AndroidEntryPoint
import delegates.lazyFragmentValue
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kotlin.math.floor
import stats.StatsAdapter as AfterStatsAdapterProvider
import multisportstats.SplitsItemDecoration
import nu.veldezo.event_core.databinding.ParticipantDetailAfterBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import observers.ParticipantObserver
import splits.SplitsAdapter
import results.StatisticsAdapter as StatsAdapter
import util.viewBinding

@AndroidEntryPoint
class ParticipantDetailAfterFragment : Hilt_ParticipantDetailAfterFragment() {

    val binding: ParticipantDetailAfterBinding by viewBinding(ParticipantDetailBindingFactory) {
        splits.adapter = null
    }

    /**
     * Scoping to the parent fragment gives this fragment the same ViewModel instance, and so the
     * same participant id, as the parent; requireParentFragment throws when there is no parent.
     */
    private val viewModel: ParticipantDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val fragmentValue by lazyFragmentValue(this)

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so this must only be read on one thread;
     * the first read happens when the multisport list is set up.
     */
    @JvmField val statsAdapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        AfterStatsAdapterProvider()
    }

    /**
     * This adapter belongs to the fragment instance, not the view, so it is reattached each time a
     * view is created.
     */
    private val splitsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root layout must already have a LayoutTransition; this stops its change animations
        // from also running on ancestor views.
        binding.root.layoutTransition.apply {
            setAnimateParentHierarchy(false)
        }

        binding.splitsStartTime.setTextColor(EventConfig.primaryColor())
        binding.shareResultButton.setText(EventConfig.shareButtonStyle().getButtonTextRes())
        // The share target takes the id from the fragment's own arguments, not from the ViewModel.
        binding.shareResultButton.setOnClickListener { findNavController().navigate(ShareResultAction(fragmentValue.getLong("participantId"))) }

        // doOnLayout waits for measurement, because measuredWidth is 0 before it.
        binding.statsRecycler.also { stats ->
            stats.doOnLayout {
                // As many stat items per row as fit in the measured width
                val spanCount = floor(stats.measuredWidth / stats.resources.getDimensionPixelSize(R.dimen.participant_stats_item_width).toFloat())
                    .toInt()

                val manager: FlexboxLayoutManager = ParticipantStatsLayoutManager(requireContext(), spanCount)
                // WRAP makes extra stats move to new lines instead of squeezing onto one line.
                manager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
                stats.layoutManager = manager
                // StatsAdapter here is the alias for results.StatisticsAdapter, which is a
                // different class from the multisport list's adapter.
                stats.adapter = StatsAdapter()
            }

            stats.addItemDecoration(
                FlexboxItemDecoration(requireContext()).apply {
                    setDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.flexbox_spacing))
                    setOrientation(FlexboxItemDecoration.HORIZONTAL)
                }
            )

            // With no item animator, stat updates replace items without change animations.
            stats.itemAnimator = null
        }

        binding.multisportStatsRecycler.also { multisport ->
            multisport.addItemDecoration(SplitsItemDecoration())
            multisport.adapter = statsAdapterLazy.value
        }

        binding.splits.adapter = splitsAdapter

        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        // These observers also keep the LiveData active, so the switchMap fetches and refreshes
        // run while the view is shown.
        // Registered after the layout pass that sets up the grid, so the items it gets are laid out.
        binding.statsRecycler.doOnPreDraw { viewModel.combinedState.observe(viewLifecycleOwner, app.observers.ViewStateObserver(this, 4)) }
        // Each rankings list replaces the splits items, with null passed as the second argument.
        viewModel.rankings.observe(viewLifecycleOwner) { splitsAdapter.setItems(it, null) }
        viewModel.multisportStats.observe(viewLifecycleOwner, app.observers.CallbackObserver(this, 11))
    }
}
