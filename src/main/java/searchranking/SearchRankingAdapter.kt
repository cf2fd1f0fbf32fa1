/*
 * Adapter for a ranking search list that mixes explanatory notes and participant results. submit()
 * builds the row list, with notes first and then one Result per participant, and hands it to
 * ListAdapter for diffing. Binding fills the two text lines of the platform two-line item layout.
 * Only Result rows react to clicks.
 */
package searchranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Participant

class SearchRankingAdapter(private val onClick: (Participant) -> Unit) :
    ListAdapter<SearchRankingAdapter.Row, SearchRankingAdapter.Holder>(Diff) {

    /**
     * The closed set of row kinds, so the when in onBindViewHolder needs no else branch.
     */
    sealed interface Row
    data class Result(val participant: Participant) : Row
    data class Note(val textRes: Int) : Row

    /**
     * With filtered=true, showTop=true and three participants the list becomes filter note, top
     * note, then three results; with both flags false only the three results remain.
     */
    fun submit(participants: List<Participant>, showTop: Boolean, filtered: Boolean) {
        val notes = listOfNotNull(
            Note(R.string.ranking_filter_active).takeIf { filtered },
            Note(R.string.ranking_not_from_top).takeIf { showTop }
        )
        submitList(notes + participants.map { Result(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val row = getItem(position)) {
            is Note -> {
                holder.title.setText(row.textRes)
                holder.detail.text = null
                // Holders are recycled, so a note row clears any click listener left by an earlier
                // result row.
                holder.itemView.setOnClickListener(null)
            }
            is Result -> {
                val participant = row.participant
                // A null rank drops the prefix, so rank 3 gives "#3 " followed by the full name,
                // and no rank gives only the name.
                holder.title.text = listOfNotNull(participant.rank?.let { "#$it" }, participant.fullName()).joinToString(" ")
                holder.detail.text = participant.bibNumber
                holder.itemView.setOnClickListener { onClick(participant) }
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, android.R.id.text1)
        val detail: TextView = ViewCompat.requireViewById(view, android.R.id.text2)
    }

    private object Diff : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = when {
            // Results match by participant id so an updated participant animates in place; notes
            // have no id and match by equality of their text resource.
            oldItem is Result && newItem is Result -> oldItem.participant.id == newItem.participant.id
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
    }
}
