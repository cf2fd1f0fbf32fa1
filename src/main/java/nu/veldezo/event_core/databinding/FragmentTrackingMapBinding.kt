/*
 * Binds the tracking-map screen: a fragment container for the map and four Buttons for race
 * choice, race info, GPS start and finding participants. bind resolves all five by id from the
 * given root, and inflate inflates the layout and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentContainerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentTrackingMapBinding(
    val root: View,
    @JvmField val map: FragmentContainerView,
    @JvmField val raceButton: Button,
    @JvmField val raceInfoButton: Button,
    @JvmField val gpsStartButton: Button,
    @JvmField val findParticipantsButton: Button,
) {
    companion object {
        /**
         * With four Buttons in a row, the lookups must follow the constructor order exactly. A
         * swapped pair would compile and wire the wrong button.
         */
        @JvmStatic
        fun bind(view: View) = FragmentTrackingMapBinding(
            view, requiredView(view, R.id.map), requiredView(view, R.id.race_button),
            requiredView(view, R.id.race_info_button), requiredView(view, R.id.gps_start_button),
            requiredView(view, R.id.find_participants_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_tracking_map, parent, attachToParent))
    }
}
