package testing

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.timeline.TimelineAdapter
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** The timeline that [main] shows, once its view is there. */
fun timelineOf(main: MainActivity): TimelineFragment = idleUntil {
    // Throws if there is no nav host. Otherwise it keeps the last TimelineFragment whose view
    // exists, and the trailing `!!` fails if none appears within five seconds.
    main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<TimelineFragment>().lastOrNull()?.takeIf { it.view != null }
}!!

/** Clicks the timeline's row of the shortcut of [type], as a user does. */
fun clickShortcut(main: MainActivity, type: String) {
    val list = timelineOf(main).binding.recyclerView
    // Polls until the adapter's submitted list contains a shortcut of this type.
    val position = idleUntil { (list.adapter as TimelineAdapter).currentList.indexOfFirst { (it as? ListShortcut)?.type == type }.takeIf { it >= 0 } }!!
    // Scrolling first lets the row be laid out, and its view holder is then polled for before the
    // click.
    list.scrollToPosition(position)
    idleUntil { list.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()
}
