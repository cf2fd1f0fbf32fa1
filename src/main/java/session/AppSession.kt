package session

import android.content.res.ColorStateList
import config.EventConfig
import theme.ThemeColors

/** What the app's screens read of the session: login, the chosen event and the icon colour. */
object AppSession {

    /** False while no session manager is set. */
    fun isLoggedIn(): Boolean = SessionManager.instance?.isLoggedIn() == true

    fun eventId(): Long = EventConfig.eventId()

    fun iconTint(): ColorStateList = ThemeColors.tintList()
}
