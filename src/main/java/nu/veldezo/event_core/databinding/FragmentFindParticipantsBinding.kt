/*
 * Wraps the find-participants layout so callers reach its two buttons and two recyclers as fields.
 * inflate creates the view tree and passes it straight to bind, so both paths produce a binding
 * with the same fields.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentFindParticipantsBinding(
    val root: View,
    @JvmField val searchButton: Button,
    @JvmField val pinCodeButton: Button,
    @JvmField val racePicker: RecyclerView,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        /**
         * The result type of each requiredView call is fixed by the constructor parameter it
         * fills. For example, the search button id must yield a Button.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFindParticipantsBinding(
            view,
            requiredView(view, R.id.search_button),
            requiredView(view, R.id.pin_code_button),
            requiredView(view, R.id.race_picker),
            requiredView(view, R.id.recycler_view),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_find_participants, parent, attachToParent))
    }
}
