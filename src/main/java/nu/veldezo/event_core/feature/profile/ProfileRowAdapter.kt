/*
 * Shows a list of any item type as single text rows, using the text function for each item. Null
 * text gives an empty row.
 */
package nu.veldezo.event_core.feature.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTextRowBinding

class ProfileRowAdapter<T : Any>(private val text: (T) -> String?) :
    ListAdapter<T, ProfileRowAdapter.RowHolder>(SameItem()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(ItemTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.binding.title.text = text(getItem(position))
    }

    class RowHolder(val binding: ItemTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use equals, so an edited item counts as removed and re-inserted. Going from A, B
     * to A, B2 with B2 not equal to B animates as a remove plus an insert, not as a change.
     */
    private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
