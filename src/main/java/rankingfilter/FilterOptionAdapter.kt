/*
 * Shows ranking filter options as two-line rows, with the name above the current value, and passes
 * taps to the onClick callback. Chosen labels are kept in a map keyed by option key, not in the
 * items. choose() updates that map and rebinds only the affected row, and chosenLabel() lets the
 * click handler read a choice back. Because the map is separate from the list, submitting a new
 * list keeps earlier choices for any keys that are still present.
 */
package rankingfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import nu.veldezo.event_core.data.model.FilterType

class FilterOptionAdapter(private val onClick: (FilterOptionItem) -> Unit) :
    ListAdapter<FilterOptionItem, FilterOptionAdapter.Holder>(Diff) {

    /**
     * Maps option key to the label shown for it. An absent key means nothing is chosen.
     */
    private val chosen = HashMap<String, String>()

    fun choose(item: FilterOptionItem, label: String?) {
        // A null label removes the entry, so the row falls back to its default text on the next
        // bind.
        if (label == null) chosen.remove(item.option.key) else chosen[item.option.key] = label
        notifyItemChanged(currentList.indexOf(item))
    }

    fun chosenLabel(item: FilterOptionItem): String? = chosen[item.option.key]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val option = item.option
        // countryName, when set, is shown in place of the option's own name.
        holder.name.text = item.countryName ?: option.name
        // A range shows its bounds, "7 - 110"; the others what is chosen, else their placeholder.
        holder.value.text = chosen[option.key] ?: when (option.type) {
            // %.0f rounds to whole numbers, Locale.ROOT keeps the output the same on every device
            // locale, and a missing bound prints as 0.
            FilterType.RANGE_SLIDER -> String.format(Locale.ROOT, "%.0f - %.0f", option.min ?: 0.0, option.max ?: 0.0)
            else -> option.placeholder
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val value: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<FilterOptionItem>() {
        /**
         * Rows are matched by option key, so a changed name or placeholder redraws the same row
         * instead of removing it and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: FilterOptionItem, newItem: FilterOptionItem) = oldItem.option.key == newItem.option.key
        override fun areContentsTheSame(oldItem: FilterOptionItem, newItem: FilterOptionItem) = oldItem == newItem
    }
}
