/*
 * Holds an image update row whose clicks are routed through ItemClicks. recycle clears the image
 * and drawable so a reused row starts blank.
 */
package timeline.viewholders

import androidx.recyclerview.widget.RecyclerView
import bindable.BindableViewHolder
import bindings.ImageUpdateBinding
import recycling.clearImage

class ImageUpdateViewHolder(
    val binding: ImageUpdateBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.rootView), BindableViewHolder {

    init {
        ItemClicks.onItemClick(this, onClick)
    }

    override fun recycle() {
        clearImage(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }

    companion object
}
