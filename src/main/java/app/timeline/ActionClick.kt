/*
 * Click listener that, for kind 1, navigates the TimelineFragment's NavController along the
 * timeline-to-following action; other kinds ignore the click.
 */
package app.timeline

import android.view.View
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ActionClick(private val fragment: TimelineFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> fragment.navController.navigate(R.id.action_timeline_to_followingFragment)
        }
    }
}
