/*
 * Process-wide holder for the selected event id, plus colour, button-style and overlay lookups.
 */
package config

import com.mylaps.eventapp.fivekeasd.R

object EventConfig {

    const val NO_EVENT = -1L

    /**
     * Starts at NO_EVENT and changes only through setEventId.
     */
    private var currentEventId = NO_EVENT

    fun eventId(): Long = currentEventId

    fun setEventId(id: Long) {
        currentEventId = id
    }

    fun primaryColor(): Int = AppConfig.primaryColor()

    fun progressColor(): Int = AppConfig.themeColor(R.attr.colorSecondary)

    /**
     * Returns a new ShareButtonStyle on each call.
     */
    fun shareButtonStyle(): ShareButtonStyle = ShareButtonStyle(R.string.share_result_button)

    /**
     * Returns a new OverlayProvider on each call.
     */
    fun overlayProvider(): OverlayProvider = OverlayProvider()
}
