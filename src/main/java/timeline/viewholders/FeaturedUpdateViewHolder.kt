/*
 * Shows a featured timeline update with an image, title, subtitle and date. Holders come only from
 * create, which inflates the layout and looks up each of the six child views. create throws if any
 * child is missing, so a binding is never built partially. bind clears any earlier image before it
 * queues a Coil request into the image view. recycle repeats that clearing, so a reused holder
 * never shows the previous item's picture.
 */
package timeline.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindable.BindableViewHolder
import bindings.FeaturedUpdateBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.mylaps.eventapp.fivekeasd.R
import dates.timelineDateString
import nu.veldezo.event_core.data.model.ListUpdate
import recycling.clearImage

/**
 * The constructor is private, so holders are built only by create, where the view lookups are
 * checked.
 */
class FeaturedUpdateViewHolder private constructor(
    val binding: FeaturedUpdateBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        ItemClicks.onItemClick(this, onClick)
    }

    fun bind(item: ListUpdate.Featured) {
        // Clearing first stops an image from a previous item appearing while the new request is
        // still loading.
        recycle()

        val image = binding.image
        val loader = image.context.imageLoader
        val request = ImageRequest.Builder(image.context)
        request.data(item.imageUrl)
        // The request is only enqueued, so the image shows up asynchronously after bind returns.
        loader.enqueue(request.target(image).build())
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
        // The date is formatted with the root view's context, so the text follows that context's
        // configuration.
        binding.time.text = item.date.timelineDateString(binding.root.context)
    }

    /**
     * This drops the image request and drawable so a recycled holder holds no stale picture.
     */
    override fun recycle() {
        clearImage(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }

    companion object {
        /**
         * The layout is inflated without being attached, because RecyclerView adds the view to
         * parent itself.
         */
        fun create(parent: ViewGroup, onClick: (Int) -> Unit): FeaturedUpdateViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_update_featured, parent, false)
            // Look up each child view, remembering which id to report if one is missing.
            var missingId = R.id.card
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
            if (card != null) {
                missingId = R.id.featuredTag
                val featuredTag = ViewBindings.findChildViewById<TextView>(view, R.id.featuredTag)
                if (featuredTag != null) {
                    missingId = R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        missingId = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                        if (subtitle != null) {
                            missingId = R.id.time
                            val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                            if (time != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // The cast assumes the layout's root view is a
                                    // ConstraintLayout. A different root fails here with a
                                    // ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val binding = FeaturedUpdateBinding(
                                        layout,
                                        card,
                                        featuredTag,
                                        image,
                                        subtitle,
                                        time,
                                        title
                                    )
                                    return FeaturedUpdateViewHolder(binding, onClick)
                                }
                            }
                        }
                    }
                }
            }
            // For example, if card and featuredTag are found but image is not, missingId was last
            // set to R.id.image. The message then names the image id, as getResourceName's
            // package:type/entry string.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
}
