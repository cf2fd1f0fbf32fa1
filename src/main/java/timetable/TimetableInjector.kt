package timetable

import nu.veldezo.event_core.feature.timetable.TimetableFragment

interface TimetableInjector {
    fun injectTimetable(fragment: TimetableFragment)
}
