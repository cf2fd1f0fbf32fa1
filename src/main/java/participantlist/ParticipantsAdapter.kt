/*
 * Shows participants in a paged list, with a loading row appended when more pages exist. The list
 * holds Any so a string marker can sit after the participants. The marker gets a bare progress
 * bar, and binding it calls onLoadMore, so scrolling to the end requests the next page.
 */
package participantlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindable.BindableViewHolder
import bindings.ParticipantBinding
import nu.veldezo.event_core.data.model.Participant
import timeline.viewholders.ParticipantViewHolder

class ParticipantsAdapter(
    private val lifecycleOwner: () -> LifecycleOwner,
    private val onClick: (Any) -> Unit,
    private val onLoadMore: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    fun setItems(items: List<Participant>, hasMore: Boolean, commitCallback: Runnable?) {
        // For example, 20 participants with hasMore give 21 items, the last being the marker. The
        // callback runs once the diff is applied.
        submitList(if (hasMore) items + LOAD_MORE else items, commitCallback)
    }

    override fun getItemViewType(position: Int) = if (getItem(position) == LOAD_MORE) TYPE_MORE else TYPE_PARTICIPANT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_MORE) {
            return object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }
        val binding = ParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reports a position, and the click passes on the item at that position.
        return ParticipantViewHolder(binding, lifecycleOwner()) { position -> onClick(getItem(position)) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParticipantViewHolder) {
            holder.recycle()
            holder.binding.show(getItem(position) as Participant)
        } else {
            // Runs whenever the marker row is bound, including when it is bound again.
            onLoadMore()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BindableViewHolder)?.recycle()
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem === newItem || (oldItem is Participant && newItem is Participant && oldItem.id == newItem.id)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private companion object {
        const val LOAD_MORE = "load_more"
        const val TYPE_PARTICIPANT = 0
        const val TYPE_MORE = 1
    }
}
