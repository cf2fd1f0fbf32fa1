/*
 * Single-choice list of selfie overlays. Each row shows the overlay name, plus the participant's
 * bib when the overlay asks for it. A tap records the choice, redraws every row so only one stays
 * checked, then reports the overlay to the caller.
 */
package selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay

class SelfieOverlayAdapter(private val onChoose: (SelfieOverlay) -> Unit) :
    ListAdapter<SelfieOverlay, SelfieOverlayAdapter.Holder>(Diff) {

    /**
     * Read only while binding; setting it triggers no rebind, so only rows bound afterwards show
     * the new bib.
     */
    @JvmField
    var participant: Participant? = null

    /**
     * Matched by equality, so an equal overlay in a newly submitted list stays checked.
     */
    private var chosen: SelfieOverlay? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val overlay = getItem(position)
        // The bib appears only when the overlay's showBib is set and a participant with a bib is
        // present.
        val bib = participant?.bibNumber?.takeIf { overlay.showBib }
        holder.text.text = listOfNotNull(overlay.name, bib?.let { "#$it" }).joinToString(" ")
        holder.text.isChecked = overlay == chosen
        holder.text.setOnClickListener {
            chosen = overlay
            // A full rebind is what unchecks the previously chosen row, which no longer gets its
            // own update.
            notifyDataSetChanged()
            onChoose(overlay)
        }
    }

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<SelfieOverlay>() {
        /**
         * imageUrl serves as the overlay's identity across list updates.
         */
        override fun areItemsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay) = oldItem.imageUrl == newItem.imageUrl
        override fun areContentsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay) = oldItem == newItem
    }
}
