/*
 * Exposes the values of BuildProperties through AppConfig; they are copied once at construction,
 * and isEnabled is always true.
 */
package app.config

import build.BuildProperties
import config.AppConfig

/**
 * Contains information about the current client configuration
 */
class BuildInfo(eventId: BuildProperties) : AppConfig {

    override val name: String = eventId.appName
    override val version: String = eventId.versionName
    override val buildNumber: Int = eventId.versionCode
    override val isEnabled: Boolean = true

    /**
     * The three lifecycle callbacks are empty, so calling them has no effect.
     */
    override fun onStop() {}
    override fun release() {}
    override fun reset() {}

}
