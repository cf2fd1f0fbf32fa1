/*
 * Navigation directions for the global article bottom sheet action, passing the article ID in a
 * Bundle under the key articleId.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.fivekeasd.R

data class OpenUpdateDirections(val articleId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_articleBottomSheetFragment

    override val arguments: Bundle
        get() = bundleOf("articleId" to articleId)
}
