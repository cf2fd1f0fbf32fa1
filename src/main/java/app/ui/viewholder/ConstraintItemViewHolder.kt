/*
 * Wraps a ConstraintItemBinding in a RecyclerView view holder and runs the given onBind lambda,
 * with the holder as receiver, whenever the item view is clicked.
 */
package app.ui.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import databinding.ConstraintItemBinding

class ConstraintItemViewHolder private constructor(
    val binding: ConstraintItemBinding,
    onBind: (ConstraintItemViewHolder.() -> Unit)
) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    init {
        itemView.setOnClickListener { onBind() }
    }

    companion object

}
