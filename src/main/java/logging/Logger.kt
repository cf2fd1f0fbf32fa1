/*
 * Sends debug messages through Timber, so output depends on which trees are planted.
 */
package logging

import timber.log.Timber

object Logger {

    fun debug(message: String) {
        Timber.d(message)
    }
}
