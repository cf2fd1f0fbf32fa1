/*
 * Binds the race detail bottom sheet's title, loading indicator and poi recycler. inflate builds
 * the sheet's layout and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentRaceDetailBottomSheetBinding(
    val root: View,
    @JvmField val title: TextView,
    @JvmField val loadingIndicator: ProgressBar,
    @JvmField val poiRecycler: RecyclerView,
) {
    companion object {
        /**
         * The root is kept as a plain View, so the sheet's layout may use any root type.
         */
        @JvmStatic
        fun bind(view: View) = FragmentRaceDetailBottomSheetBinding(
            view, requiredView(view, R.id.title), requiredView(view, R.id.loading_indicator), requiredView(view, R.id.poi_recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_race_detail_bottom_sheet, parent, attachToParent))
    }
}
