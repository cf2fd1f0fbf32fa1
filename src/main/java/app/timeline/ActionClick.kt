package app.timeline

import android.view.View
import androidx.lifecycle.o_2
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ActionClick(private val fragment: TimelineFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> o_2.a(R.id.action_timeline_to_followingFragment, fragment.navController)
        }
    }
}
