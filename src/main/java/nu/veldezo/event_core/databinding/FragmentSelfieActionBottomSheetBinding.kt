/*
 * Exposes the selfie-action bottom sheet's single list. bind looks it up under the given root, and
 * inflate inflates the sheet layout first and then calls bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentSelfieActionBottomSheetBinding(
    val root: View,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSelfieActionBottomSheetBinding(view, requiredView(view, R.id.recycler))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_selfie_action_bottom_sheet, parent, attachToParent))
    }
}
