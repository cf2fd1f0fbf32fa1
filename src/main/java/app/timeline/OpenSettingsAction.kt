package app.timeline

import androidx.lifecycle.o_2
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenSettingsAction(val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        // Takes no input; only a fixed action id and navController are used.
        o_2.a(R.id.action_timeline_to_settingsFragment, fragment.navController)
    }
}
