/*
 * Holds the navigation arguments for the ranking filter screen. fromBundle reads eventId and falls
 * back to -1 when the key is absent.
 */
package rankingfilter

import android.os.Bundle
import androidx.navigation.NavArgs

data class RankingFilterFragmentArgs(val eventId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RankingFilterFragmentArgs(bundle.getLong("eventId", -1L))
    }
}
