/*
 * Builds the event timeline as a single RecyclerView list of mixed items: a fixed participants
 * strip first, then the header items, then the updates. Setting header, or calling submitUpdates,
 * stores that part and rebuilds the whole list through show. Diff then compares the old and new
 * items by equality. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the
 * item types. Updates get their own holders. The strip gets a view with its own nested participant
 * list and following button. Every other item becomes a clickable text row whose text comes from
 * label and whose taps go through click.
 */
package nu.veldezo.event_core.feature.timeline

import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.actions.ImageOverlayAction
import app.timeline.FollowingButtonHandler
import app.timeline.ParticipantAdapterBinder
import app.timeline.ParticipantStartedHandler
import app.timeline.TimelineHeaderButtonHandler
import app.timeline.TimelineUpdateClickHandler
import bindable.BindableViewHolder
import bindings.ClickableBinding
import bindings.ImageUpdateBinding
import bindings.ParticipantBinding
import bindings.TextUpdateBinding
import coil.load
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import participantlist.show
import timeline.viewholders.ClickableViewHolder
import timeline.viewholders.FeaturedUpdateViewHolder
import timeline.viewholders.ImageUpdateViewHolder
import timeline.viewholders.ParticipantViewHolder
import timeline.viewholders.TextUpdateViewHolder

class TimelineAdapter(private val fragment: TimelineFragment) : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    /**
     * Both handlers are built once from the fragment and called as functions with the tapped item.
     */
    private val updateClick = TimelineUpdateClickHandler(fragment)

    private val headerClick = TimelineHeaderButtonHandler(fragment)

    // The event's intro, the header buttons, shortcuts and sponsors, then the updates.
    var header: List<Any> = emptyList()
        set(value) { field = value; show() }
    /**
     * Updates are kept apart from header, so either part can change without the other being passed
     * in again.
     */
    private var updates: List<ListUpdate> = emptyList()

    fun submitUpdates(updates: List<ListUpdate>) { this.updates = updates; show() }

    /**
     * STRIP is always at position 0. For example, two header items and three updates give six
     * rows: the strip at 0, the header at 1 and 2, and the updates at 3 to 5.
     */
    private fun show() = submitList(listOf<Any>(STRIP) + header + updates)

    /**
     * Only link rows use this. An Event opens the timeline image overlay, header components go to
     * the header handler, and everything else goes to the update handler.
     */
    private fun click(item: Any) = when (item) {
        is Event -> fragment.navController.navigate(ImageOverlayAction(ImageOverlayType.TIMELINE))
        is TimelineHeaderComponent -> headerClick(item)
        else -> updateClick(item)
    }

    /**
     * Button and section labels are taken from string arrays by enum ordinal, so each array must
     * list its entries in the enum's order. A button with no action gets null text. Any item
     * reaching the last branch must be a Sponsor, as the cast requires.
     */
    private fun label(item: Any, resources: Resources): String? = when (item) {
        is Event -> item.timelineTitle
        is TimelineHeaderComponent.Button -> item.action?.let { resources.getStringArray(R.array.timeline_buttons)[it.ordinal] }
        is UpdateHeaderType -> resources.getStringArray(R.array.timeline_sections)[item.ordinal]
        is ListShortcut -> item.title
        else -> (item as Sponsor).name
    }

    /**
     * Started and finished participants share one holder type and differ only in how they are
     * bound. STRIP is matched by equality with the string. Everything else, including header
     * items, becomes a link row.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ListUpdate.Featured -> TYPE_FEATURED
        is ListUpdate.General -> TYPE_GENERAL
        is ListUpdate.Selfie -> TYPE_SELFIE
        is ListUpdate.ParticipantStarted, is ListUpdate.ParticipantFinished -> TYPE_PARTICIPANT
        STRIP -> TYPE_STRIP
        else -> TYPE_LINK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Update holders pass a position, and the item is looked up at tap time, so a holder
        // reused after list changes still clicks the right item.
        val onClick = { position: Int -> updateClick(getItem(position)) }
        return when (viewType) {
            TYPE_FEATURED -> FeaturedUpdateViewHolder.create(parent, onClick)
            TYPE_GENERAL -> TextUpdateViewHolder(TextUpdateBinding.inflate(inflater, parent, false), onClick)
            TYPE_SELFIE -> ImageUpdateViewHolder(ImageUpdateBinding.inflate(inflater, parent, false), onClick)
            TYPE_PARTICIPANT -> ParticipantViewHolder(ParticipantBinding.inflate(inflater, parent, false), fragment.viewLifecycleOwner, onClick)
            TYPE_LINK -> {
                // lateinit lets the click lambda refer to the holder created two lines below. The
                // position is read when the row is tapped, not when it is created.
                lateinit var holder: ClickableViewHolder
                val row = ClickableBinding.inflate(inflater, parent, false)
                // A full-width row here; the layout's size is the participants strip's.
                row.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // START gravity aligns the label to the start of the widened row.
                row.root.gravity = Gravity.START
                holder = ClickableViewHolder(row) { click(getItem(holder.bindingAdapterPosition)) }
                holder
            }
            else -> {
                // The nested participant list and the following button are set up only here.
                // Binding does nothing for STRIP, so this view keeps its creation-time setup. With
                // !!, a layout missing either id fails at once with NullPointerException.
                val view = inflater.inflate(R.layout.item_timeline_participants, parent, false)
                ParticipantAdapterBinder(fragment)(view.findViewById<RecyclerView>(R.id.participants)!!)
                FollowingButtonHandler(fragment)(view.findViewById<View>(R.id.following_button)!!)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the matching holder type for the same
        // item.
        when (val item = getItem(position)) {
            is ListUpdate.Featured -> (holder as FeaturedUpdateViewHolder).bind(item)
            is ListUpdate.General -> (holder as TextUpdateViewHolder).binding.text.text = item.title
            is ListUpdate.Selfie -> (holder as ImageUpdateViewHolder).apply { recycle() }.binding.image.load(item.imageUrl)
            is ListUpdate.ParticipantStarted -> (holder as ParticipantViewHolder).binding.apply {
                show(item.participant)
                name.text = root.context.getString(R.string.timeline_participant_started, item.participant.fullName())
                // A started participant's state opens live tracking.
                stateButton.setOnClickListener { ParticipantStartedHandler(fragment)(item) }
            }
            is ListUpdate.ParticipantFinished -> (holder as ParticipantViewHolder).binding.apply {
                show(item.participant)
                name.text = root.context.getString(R.string.timeline_participant_finished, item.participant.fullName())
                // Started and finished rows share holders. Clearing the listener stops a reused
                // holder from opening tracking for a finished participant.
                stateButton.setOnClickListener(null)
            }
            STRIP -> {}
            else -> (holder.itemView as TextView).text = label(item, holder.itemView.resources)
        }
    }

    /**
     * Only holders that are BindableViewHolder get recycle(); holders of other types are left as
     * they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BindableViewHolder)?.recycle()
    }

    /**
     * Identity and contents both use equals. So a changed item counts as one removal plus one
     * insertion, not an in-place update.
     */
    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private companion object {
        /**
         * The strip's placeholder item. It is a constant String, so it is equal across submissions
         * and the strip row stays in place.
         */
        const val STRIP = "participants"
        /**
         * The view type numbers only need to be distinct. getItemViewType returns them and
         * onCreateViewHolder branches on them.
         */
        const val TYPE_STRIP = 0
        const val TYPE_FEATURED = 1
        const val TYPE_GENERAL = 2
        const val TYPE_SELFIE = 3
        const val TYPE_PARTICIPANT = 4
        const val TYPE_LINK = 5
    }
}
