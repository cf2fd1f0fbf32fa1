/*
 * Navigation arguments: a required image url and an optional id that defaults to -1.
 */
package selfieaction

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelfieActionArgs(val imageUrl: String, val id: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelfieActionArgs(
            requireNotNull(bundle.getString("imageUrl")) { "Argument \"imageUrl\" is missing" },
            bundle.getLong("id", -1L)
        )
    }
}
