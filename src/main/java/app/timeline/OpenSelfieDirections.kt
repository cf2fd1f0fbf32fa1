/*
 * Navigation directions for the global selfie bottom-sheet action, passing an image URL and an id.
 */
package app.timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.fivekeasd.R

data class OpenSelfieDirections(val imageUrl: String, val id: Long) : NavDirections {
    override val actionId: Int = R.id.action_global_selfieActionBottomSheetFragment
    /**
     * A new Bundle is built on every read, and its keys must match the destination's argument
     * names.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("imageUrl", imageUrl)
            putLong("id", id)
        }
}
