/*
 * Holds a vertical participant row with a donut in the configured progress color. recycle clears
 * the image before the row is reused.
 */
package timeline.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bindable.BindableViewHolder
import bindings.ParticipantBinding
import config.EventConfig
import kotlinx.coroutines.Job
import recycling.clearImage

class ParticipantViewHolder(
    val binding: ParticipantBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    /**
     * This class never starts or cancels this Job. The code that launches the row's work owns its
     * lifetime.
     */
    var job: Job? = null

    init {
        ItemClicks.onItemClick(this, onClick)
        binding.donut.setFinishedStrokeColor(EventConfig.progressColor())
    }

    override fun recycle() {
        clearImage(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }

    companion object
}
