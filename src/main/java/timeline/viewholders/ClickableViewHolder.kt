/*
 * Wraps a clickable binding whose root view calls onClick with no position. The wiring is fixed
 * once at construction.
 */
package timeline.viewholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ClickableBinding

class ClickableViewHolder(
    binding: ClickableBinding,
    val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
    }

    companion object
}
