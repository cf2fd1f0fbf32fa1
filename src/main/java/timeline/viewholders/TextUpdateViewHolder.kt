/*
 * Holds a text update whose text takes the configured primary color. Only the text view, not the
 * whole row, reports clicks.
 */
package timeline.viewholders

import androidx.recyclerview.widget.RecyclerView
import bindings.TextUpdateBinding
import config.EventConfig

class TextUpdateViewHolder(
    val binding: TextUpdateBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.text.setTextColor(EventConfig.primaryColor())
        ItemClicks.onViewClick(this, binding.text, onClick)
    }

    companion object
}
