/*
 * Navigation action to the start-number bottom sheet; each read of arguments builds a new Bundle
 * holding the optional start number under "startNumber", null included.
 */
package participantdetail

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class ActionProfileToProfileStartNumberBottomSheetFragment(
    val startNumber: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("startNumber", this.startNumber)
            return bundle
        }
}
