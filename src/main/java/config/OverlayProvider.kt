/*
 * Builds a plain overlay view that shows a participant's bib number in white on the primary
 * colour.
 */
package config

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import nu.veldezo.event_core.data.model.Participant

class OverlayProvider {

    fun getOverlayView(context: Context, participant: Participant): View =
        TextView(context).apply {
            text = participant.bibNumber
            // setTextSize with a bare float uses scaled pixels (sp).
            textSize = 48f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(EventConfig.primaryColor())
            // Converts 16dp to pixels, truncating; at density 2.0 the padding is 32 px on every
            // side.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
}
