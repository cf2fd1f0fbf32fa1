/*
 * RecyclerView adapter listing every feature with a switch that shows whether it is enabled.
 * submitList diffs the new list against items, replaces the list, then dispatches the changes, and
 * FeaturesDiffCallback reads items directly as the old list.
 */
package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSettingsRowBinding
import nu.veldezo.event_core.feature.settings.feature.FeatureToggler
import nu.veldezo.event_core.global.Feature

class FeaturesAdapter : RecyclerView.Adapter<FeaturesAdapter.Row>() {

    @JvmField
    val items: MutableList<Feature> = mutableListOf()

    class Row(val binding: ItemSettingsRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitList(features: List<Feature>) {
        // The diff must be computed before items is cleared, because the callback reads the old
        // list from items.
        val diff = DiffUtil.calculateDiff(FeaturesDiffCallback(this, features))
        items.clear()
        items.addAll(features)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val feature = items[position]
        with(holder.binding) {
            icon.isVisible = false
            title.text = feature.name
            // Removing the listener first stops a recycled row's previous listener from firing
            // when isChecked is set.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = FeatureFlags.isEnabled(feature)
            toggle.setOnCheckedChangeListener { _, _ -> FeatureToggler(feature) }
        }
    }
}
