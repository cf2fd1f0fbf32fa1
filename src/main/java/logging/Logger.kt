package logging

import timber.log.Timber

/** The app's log, written through Timber (nothing is written until a tree is planted). */
object Logger {

    fun debug(message: String) {
        Timber.d(message)
    }
}
