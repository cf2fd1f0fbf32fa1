/*
 * Shows paged event search results in a ListAdapter that reports row, quick-action and view-event
 * taps through three callbacks. submitEvents stores whether another page exists before submitting
 * the list. The bind step uses that flag to show a progress indicator on the last row only.
 * SameEvent lets DiffUtil match rows by event id.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ItemSearchResultBinding

class SearchResultsAdapter(
    private val addBottomPadding: Boolean,
    private val onResultClicked: (Event) -> Unit,
    private val onQuickActionClicked: (Event) -> Unit,
    private val onViewEventClicked: (Event) -> Unit,
) : ListAdapter<Event, SearchResultsAdapter.Result>(SameEvent) {

    /**
     * Read during binding, so a row only reflects the flag once it is bound again.
     */
    private var hasNextPage = false

    class Result(val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitEvents(events: List<Event>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        submitList(events)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Result(ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Result, position: Int) {
        val event = getItem(position)
        // itemCount is the size of the list being shown, so only the final event counts as last.
        val last = position == itemCount - 1
        with(holder.binding) {
            name.text = event.name
            root.setOnClickListener { onResultClicked(event) }
            quickAction.setOnClickListener { onQuickActionClicked(event) }
            viewEvent.setOnClickListener { onViewEventClicked(event) }
            progress.isVisible = last && hasNextPage
            // With paddingTop 8 and addBottomPadding true, the last row gets bottom padding 32 and
            // every other row gets 8. Setting it on every bind also resets a recycled row that
            // used to be last.
            root.updatePadding(bottom = if (last && addBottomPadding) root.paddingTop * 4 else root.paddingTop)
        }
    }

    private object SameEvent : DiffUtil.ItemCallback<Event>() {
        /**
         * Rows are matched by id and rebound only when the events differ by equals, so an edited
         * event keeps its row.
         */
        override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
    }
}
