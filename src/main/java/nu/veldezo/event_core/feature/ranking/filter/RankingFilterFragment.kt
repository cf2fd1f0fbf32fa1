/*
 * Shows a filter screen for a ranking list and sends the chosen filters back to the previous
 * screen. The fragment builds four filter definitions (sport, gender, age range, favourites
 * toggle), pushes them into RankingFilterViewModel, and renders the view model's displayOptions
 * through a FilterOptionAdapter. The event id from the navigation arguments must reach the view
 * model in onCreate so that its event details, and from them its country names, can load. Confirm
 * turns the adapter's chosen labels into a key-to-value map and stores it in the previous back
 * stack entry's SavedStateHandle under FILTER_KEY before navigating up, while reset stores an
 * empty map instead.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import delegates.lazyParent
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import nu.veldezo.shared.data.model.Gender
import rankingfilter.FilterListListener
import rankingfilter.FilterOptionAdapter
import rankingfilter.FilterOptionClickListener
import rankingfilter.RankingFilterFragmentArgs
import theme.ThemeColors
import util.viewBinding

@AndroidEntryPoint
class RankingFilterFragment :
    Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {

    val binding: FragmentRankingFilterBinding by viewBinding(this, FragmentRankingFilterBinding::bind)

    private val viewModel: RankingFilterViewModel by viewModels()

    private val parent by lazyParent(this)

    private val args: RankingFilterFragmentArgs by navArgs()

    lateinit var adapter: FilterOptionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the id starts the view model's switchMap lookup of the event, and doing it in
        // onCreate runs it once per fragment instance rather than on every view creation.
        viewModel.selectedEventId.value = args.eventId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.sessionStore.access()

        binding.back.setOnClickListener {
            parent.navigateUp()
        }

        binding.loader.indeterminateTintList = ThemeColors.tintList()

        binding.buttonConfirm.setOnClickListener {
            // Items with no chosen label are dropped. A label matching one of the option's choices
            // maps to that choice's key, so a chosen sport name becomes its sport key. A range
            // slider with no matching choice keeps the label as it is, and anything else, such as
            // the toggle, becomes "true".
            val filters = adapter.currentList.mapNotNull { item ->
                adapter.chosenLabel(item)?.let { label -> item.option.key to (item.option.options?.find { it.label == label }?.key ?: label.takeIf { item.option.type == FilterType.RANGE_SLIDER } ?: "true") }
            }
            // The map is wrapped in a HashMap, which is Serializable, so the SavedStateHandle can
            // hold it.
            parent.previousBackStackEntry?.savedStateHandle?.set(FILTER_KEY, HashMap(filters.toMap()))
            parent.navigateUp()
        }

        binding.reset.setOnClickListener {
            // Storing an empty map replaces any earlier filter result under the same key.
            parent.previousBackStackEntry?.savedStateHandle?.set(FILTER_KEY, HashMap<String, String>())
            parent.navigateUp()
        }

        val clickListener = FilterOptionClickListener(this)
        adapter = FilterOptionAdapter(clickListener)

        binding.recycler.addOnScrollListener(FilterListListener(this))

        binding.recycler.adapter = adapter

        val context = requireContext()

        val sportOptions = Sport.values()
            .filter { it != Sport.UNKNOWN }
            .map { TextOption(it.key, context.getString(it.nameRes)) }

        val genderOptions = listOf(
            TextOption(Gender.MALE.key, context.getString(Gender.MALE.translatedName)),
            TextOption(Gender.FEMALE.key, context.getString(Gender.FEMALE.translatedName))
        )

        // This list is rebuilt on every view creation, with index values running 0 to 3 in list
        // order and the age slider spanning 7 to 110.
        viewModel.filterOptions.value = listOf(
            FilterOption(
                key = "sport_type",
                name = context.getString(R.string.ranking_filter_title_sport),
                placeholder = context.getString(R.string.ranking_filter_placeholder_select_sport),
                type = FilterType.TEXT_PICKER,
                options = sportOptions,
                index = 0
            ),
            FilterOption(
                key = "gender",
                name = context.getString(R.string.ranking_filter_title_gender),
                placeholder = context.getString(R.string.ranking_filter_placeholder_select_gender),
                type = FilterType.TEXT_PICKER,
                options = genderOptions,
                index = 1
            ),
            FilterOption(
                key = "age",
                name = context.getString(R.string.ranking_filter_title_age),
                type = FilterType.RANGE_SLIDER,
                min = 7.0,
                max = 110.0,
                index = 2
            ),
            FilterOption(
                key = "favourites",
                name = context.getString(R.string.ranking_filter_title_favourite_participants),
                type = FilterType.TOGGLE,
                index = 3
            )
        )

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
        }
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 25))

        viewModel.displayOptions.observe(viewLifecycleOwner) { options ->
            adapter.submitList(options)
        }
    }

    companion object {
        const val FILTER_KEY = "ranking_filter"
    }
}
