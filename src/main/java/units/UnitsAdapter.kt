package units

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.ItemSettingsRowBinding
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel.DistanceUnit
import nu.veldezo.event_core.feature.settings.units.SettingsUnitsViewModel.UnitItem
import theme.ThemeColors

/**
 * Settings list of distance units where a check icon marks the selected unit and a tap reports
 * that unit. The items list is changed in place, with UnitsDiffCallback comparing it against the
 * next list.
 */
class UnitsAdapter(private val onUnitClicked: (DistanceUnit) -> Unit) : RecyclerView.Adapter<UnitsAdapter.Row>() {

    @JvmField
    val items: MutableList<UnitItem> = mutableListOf()

    class Row(val binding: ItemSettingsRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        with(holder.binding) {
            title.setText(item.unit.nameRes)
            // The row layout's switch is hidden because a unit is picked by tapping the row.
            toggle.isVisible = false
            icon.setImageResource(R.drawable.ic_check_circle)
            icon.imageTintList = ThemeColors.tintList()
            // Invisible rather than gone, so the unselected rows keep the icon's space and stay
            // aligned.
            icon.isInvisible = !item.selected
            // The listener captures this item, so the callback gets the unit from the last bind.
            root.setOnClickListener { onUnitClicked(item.unit) }
        }
    }
}
