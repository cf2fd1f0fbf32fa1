/*
 * Pages of a profile tour, each showing a title and text chosen by its TourItem. Callers change
 * items directly and must notify the adapter themselves.
 */
package tour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.databinding.ItemTextRowBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

class TourAdapter : RecyclerView.Adapter<TourAdapter.PageHolder>() {

    val items = mutableListOf<TourItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        ItemTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Each row fills its parent in both directions, so one item occupies a whole page.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Used as an expression, this when must cover every TourItem value, so a new value fails
        // to compile until it gets a string pair here.
        val (title, text) = when (items[position]) {
            TourItem.START_NUMBER -> R.string.profile_tour_start_number_title to R.string.profile_tour_start_number_text
            TourItem.FOLLOW -> R.string.profile_tour_follow_title to R.string.profile_tour_follow_text
            TourItem.GPS_TRACKING -> R.string.profile_tour_gps_tracking_title to R.string.profile_tour_gps_tracking_text
        }
        holder.binding.title.setText(title)
        holder.binding.detail.setText(text)
    }

    class PageHolder(val binding: ItemTextRowBinding) : RecyclerView.ViewHolder(binding.root)
}
