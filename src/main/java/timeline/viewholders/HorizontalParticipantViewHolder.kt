/*
 * Holds a horizontal participant item whose donut uses the configured progress color. It keeps a
 * Job slot for work tied to the row. recycle clears the image so a reused row shows no previous
 * participant's picture.
 */
package timeline.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bindable.BindableViewHolder
import bindings.HorizontalParticipantBinding
import config.EventConfig
import kotlinx.coroutines.Job
import recycling.clearImage

class HorizontalParticipantViewHolder(
    val binding: HorizontalParticipantBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView), BindableViewHolder {

    /**
     * This class never starts or cancels this job. Whoever assigns it must cancel it when the row
     * is rebound or recycled.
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
