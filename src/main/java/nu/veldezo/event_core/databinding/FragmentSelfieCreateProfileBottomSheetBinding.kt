/*
 * Wraps the create-profile bottom sheet, whose only referenced child is its action button. inflate
 * builds the sheet from its layout and passes it to bind, which resolves that button by id.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mylaps.eventapp.fivekeasd.R

class FragmentSelfieCreateProfileBottomSheetBinding(
    val root: View,
    @JvmField val actionButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSelfieCreateProfileBottomSheetBinding(view, requiredView(view, R.id.action_button))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_selfie_create_profile_bottom_sheet, parent, attachToParent))
    }
}
