/*
 * Wraps a donut binding whose root view calls onClick. Its donut's finished stroke takes the
 * configured progress color once, at construction.
 */
package timeline.viewholders

import androidx.recyclerview.widget.RecyclerView
import bindings.DonutClickBinding
import config.EventConfig

class DonutClickViewHolder(
    val binding: DonutClickBinding,
    val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { onClick() }
        binding.donut.setFinishedStrokeColor(EventConfig.progressColor())
    }

    companion object
}
