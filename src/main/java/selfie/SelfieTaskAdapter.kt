/*
 * Horizontal-style image strip for selfie overlays, loaded with Coil. Callers change items
 * directly and then call refresh(), which rebinds everything because the list reports no finer
 * changes.
 */
package selfie

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import nu.veldezo.event_core.data.model.SelfieOverlay

class SelfieTaskAdapter : RecyclerView.Adapter<SelfieTaskAdapter.Holder>() {

    @JvmField
    val items = ArrayList<SelfieOverlay>()

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Width copies the parent's height for square tiles; before layout the height is 0, so the
        // tile falls back to MATCH_PARENT.
        val size = parent.height.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
        return Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Coil loads the image asynchronously into the view.
        holder.image.load(items[position].imageUrl)
        holder.image.contentDescription = items[position].name
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
