/*
 * Binds the countdown text of the fragment_participant_detail_before layout: inflate inflates the
 * layout and passes it to bind, which fails through requiredView if the countdown ID is absent,
 * and the root is kept as a plain View.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class ParticipantDetailBeforeBinding(val root: View, @JvmField val countdown: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ParticipantDetailBeforeBinding(view, requiredView(view, R.id.countdown))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_participant_detail_before, parent, attachToParent))
    }
}
