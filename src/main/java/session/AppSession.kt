/*
 * Single access point that delegates login state, event id and icon tint to their owners.
 */
package session

import android.content.res.ColorStateList
import config.EventConfig
import theme.ThemeColors

object AppSession {

    /**
     * Reports not logged in while no SessionManager instance is set.
     */
    fun isLoggedIn(): Boolean = SessionManager.instance?.isLoggedIn() == true

    fun eventId(): Long = EventConfig.eventId()

    fun iconTint(): ColorStateList = ThemeColors.tintList()
}
