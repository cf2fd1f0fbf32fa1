/*
 * Stores the selected event id in the default preferences under "selected_event_id". Passing null
 * removes the key instead.
 */
package repository

import preferences.Preferences

class MainRepository {

    fun saveSelectedEvent(eventId: Long?) {
        val editor = Preferences.defaultPreferences.edit()
        if (eventId == null) editor.remove(SELECTED_EVENT_ID) else editor.putLong(SELECTED_EVENT_ID, eventId)
        editor.apply()
    }

    private companion object {
        const val SELECTED_EVENT_ID = "selected_event_id"
    }
}
