package rankingfilter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The ranking filter's argument: the event whose rankings it narrows. */
data class RankingFilterFragmentArgs(val eventId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RankingFilterFragmentArgs(bundle.getLong("eventId", -1L))
    }
}
