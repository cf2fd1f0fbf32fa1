/*
 * Holds a DonutClickBinding for a RecyclerView row and runs the onBind lambda, with the holder as
 * receiver, on each click of the row.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView

import bindings.DonutClickBinding

class RowViewHolder private constructor(
    val binding: DonutClickBinding,
    onBind: (RowViewHolder.() -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { onBind() }
    }

    companion object

}
