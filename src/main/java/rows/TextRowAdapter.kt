/*
 * Generic list adapter that binds each item to a title line and an optional detail line through
 * the given lambdas. It attaches a click handler only when one is supplied. List diffing compares
 * items by plain equality for both identity and contents.
 */
package rows

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTextRowBinding

open class TextRowAdapter<T : Any>(
    private val title: (T) -> CharSequence?,
    private val detail: (T) -> CharSequence? = { null },
    private val onClick: ((T) -> Unit)? = null,
) : ListAdapter<T, TextRowAdapter.Row>(SameItem<T>()) {

    class Row(val binding: ItemTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ItemTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = getItem(position)
        val text = detail(item)
        holder.binding.title.text = title(item)
        holder.binding.detail.text = text
        /**
         * A null detail hides the line; an empty string still shows it.
         */
        holder.binding.detail.isVisible = text != null
        /**
         * Passing null clears any listener left on a reused row from an earlier bind.
         */
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
    }

    private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
        /**
         * Items match only when they are equal, so a changed item shows as a removal plus an
         * insertion rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
