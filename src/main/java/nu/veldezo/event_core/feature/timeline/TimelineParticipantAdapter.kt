package nu.veldezo.event_core.feature.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.timeline.OpenFindParticipantsAction
import app.timeline.OpenProfileAction
import app.timeline.TimelineItemClickHandler
import bindable.BindableViewHolder
import bindings.ClickableBinding
import bindings.DonutClickBinding
import bindings.HorizontalParticipantBinding
import coil.load
import com.mylaps.eventapp.fivekeasd.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import timeline.viewholders.ClickableViewHolder
import timeline.viewholders.DonutClickViewHolder
import timeline.viewholders.HorizontalParticipantViewHolder
import timeline.viewholders.autoUpdateStats

class TimelineParticipantAdapter(private val fragment: TimelineFragment) :
    ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    private val itemClick = TimelineItemClickHandler(fragment)

    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        NO_PROFILE -> TYPE_NO_PROFILE
        ADD -> TYPE_ADD
        is Profile -> TYPE_PROFILE
        is Participant -> TYPE_PARTICIPANT
        else -> throw IllegalArgumentException("No row for $item")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NO_PROFILE -> ClickableViewHolder(label(inflater, parent, R.string.timeline_no_profile), OpenProfileAction(fragment))
            TYPE_ADD -> ClickableViewHolder(label(inflater, parent, R.string.timeline_add), OpenFindParticipantsAction(fragment))
            TYPE_PROFILE -> {
                lateinit var holder: DonutClickViewHolder
                holder = DonutClickViewHolder(DonutClickBinding.inflate(inflater, parent, false)) {
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClick(getItem(it)) }
                }
                holder
            }
            else -> HorizontalParticipantViewHolder(
                HorizontalParticipantBinding.inflate(inflater, parent, false),
                fragment.viewLifecycleOwner,
            ) { position -> itemClick(getItem(position)) }
        }
    }

    private fun label(inflater: LayoutInflater, parent: ViewGroup, text: Int) =
        ClickableBinding.inflate(inflater, parent, false).apply { root.setText(text) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is DonutClickViewHolder) {
            holder.binding.donut.setProgress((item as Profile).participant?.stats()?.progress ?: 0)
        } else if (holder is HorizontalParticipantViewHolder) {
            val participant = item as Participant
            holder.recycle()
            val avatar = participant.profile?.avatarUrl
            holder.binding.image.load(avatar)
            holder.binding.initials.text = participant.initials()
            holder.binding.initials.isVisible = avatar == null
            holder.binding.name.text = participant.firstName ?: participant.fullName()
            // The ring follows the clock while the holder shows this participant.
            holder.job?.cancel()
            holder.job = holder.lifecycleOwner.lifecycleScope.launch(block = holder.autoUpdateStats(participant))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HorizontalParticipantViewHolder) holder.job?.cancel()
        (holder as? BindableViewHolder)?.recycle()
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
            oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
            oldItem is Profile && newItem is Profile -> true
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private companion object {
        const val NO_PROFILE = "no_profile"
        const val ADD = "add"
        const val TYPE_NO_PROFILE = 0
        const val TYPE_ADD = 1
        const val TYPE_PROFILE = 2
        const val TYPE_PARTICIPANT = 3
    }
}
