/*
 * Lists points of interest with their distance from the user. Callers set pois and userLocation,
 * build items with buildItems and pass them to refresh. The adapter does not rebuild the list by
 * itself when either field changes.
 */
package poi

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import nu.veldezo.event_core.data.model.Poi

class PoiAdapter : ListAdapter<PoiAdapter.Item, PoiAdapter.Holder>(Diff) {

    @JvmField
    var userLocation: LatLng? = null

    var pois: List<Poi> = emptyList()

    data class Item(val poi: Poi, val metres: Float?)

    /**
     * Distance in metres from Location.distanceBetween, which writes into the first array slot.
     * Without a user location, every item's distance is null.
     */
    fun buildItems(): List<Item> = pois.map { poi ->
        Item(poi, userLocation?.let { user ->
            FloatArray(1).also { Location.distanceBetween(user.latitude, user.longitude, poi.latitude, poi.longitude, it) }[0]
        })
    }

    fun refresh(items: List<Item>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.poi.name
        // "1.2 km · Water and fruit"; without a location only the description.
        holder.detail.text = listOfNotNull(
            item.metres?.let { String.format(Locale.getDefault(), "%.1f km", it / 1000) },
            item.poi.description.takeIf { it.isNotEmpty() }
        ).joinToString(" · ")
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val detail: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<Item>() {
        /**
         * Items count as the same point when their Poi is equal, so a new distance only updates
         * the row instead of moving it.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.poi == newItem.poi
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }
}
