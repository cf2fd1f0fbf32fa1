/*
 * Handles a tap on a filter row according to its filter type. Text pickers open a list dialog,
 * toggles flip at once, and range sliders open a dialog holding a slider. Every outcome is written
 * back through fragment.adapter.choose, which stores the label and redraws the row. Any other type
 * is ignored.
 */
package rankingfilter

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.RangeSlider
import java.util.Locale
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

class FilterOptionClickListener(private val fragment: RankingFilterFragment) : (FilterOptionItem) -> Unit {

    override fun invoke(item: FilterOptionItem) {
        val option = item.option
        when (option.type) {
            FilterType.TEXT_PICKER -> {
                val labels = option.options.orEmpty().map { it.label }
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(option.name)
                    .setItems(labels.toTypedArray()) { _, which -> fragment.adapter.choose(item, labels[which]) }
                    .show()
            }
            // With no label chosen this stores the option name, otherwise it clears the label, so
            // each tap flips the toggle.
            FilterType.TOGGLE ->
                fragment.adapter.choose(item, if (fragment.adapter.chosenLabel(item) == null) option.name else null)
            FilterType.RANGE_SLIDER -> {
                val slider = RangeSlider(fragment.requireContext()).apply {
                    valueFrom = (option.min ?: 0.0).toFloat()
                    valueTo = (option.max ?: 0.0).toFloat()
                    stepSize = 1f
                    // Both thumbs start at the ends of the range, so min 7 and max 110 opens at 7
                    // to 110, moving in steps of 1.
                    values = listOf(valueFrom, valueTo)
                }
                // Only OK stores the picked range, formatted the same way as the adapter's
                // default, e.g. "12 - 45". Dismissing the dialog keeps the earlier choice.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(option.name)
                    .setView(slider)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        fragment.adapter.choose(item, String.format(Locale.ROOT, "%.0f - %.0f", slider.values[0], slider.values[1]))
                    }
                    .show()
            }
        }
    }
}
