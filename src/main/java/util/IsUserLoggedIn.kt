package util

import session.AppSession

/**
 * Delegates to AppSession's login check.
 */
fun isUserLoggedIn(): Boolean = AppSession.isLoggedIn()
