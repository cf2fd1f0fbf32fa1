/*
 * Binds the race finish screen's message text and its share and close buttons. inflate creates the
 * tree from the finish layout and hands it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentRaceFinishBinding(
    val root: View,
    @JvmField val message: TextView,
    @JvmField val shareButton: Button,
    @JvmField val closeButton: Button,
) {
    companion object {
        /**
         * Share and close are both Buttons, so their ids alone decide which field gets which.
         */
        @JvmStatic
        fun bind(view: View) = FragmentRaceFinishBinding(
            view,
            requiredView(view, R.id.message),
            requiredView(view, R.id.share_button),
            requiredView(view, R.id.close_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_race_finish, parent, attachToParent))
    }
}
