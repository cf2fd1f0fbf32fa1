/*
 * Checked list of races showing name and formatted distance per row. The row whose id equals
 * activeRaceId is checked, and clicks go to onClick.
 */
package racelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Race

class RaceListAdapter(private val onClick: (Race) -> Unit) : ListAdapter<Race, RaceListAdapter.Holder>(Diff) {

    @JvmField
    var activeRaceId: Long = -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_checked, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val race = getItem(position)
        holder.text.text = "${race.name} · ${race.formattedDistance()}"
        holder.text.isChecked = race.id == activeRaceId
        holder.text.setOnClickListener { onClick(race) }
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<Race>() {
        /**
         * Rows match by id, so a changed race keeps its row and is bound again.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
    }
}
