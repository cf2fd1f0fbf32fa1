/*
 * Title, message and drawable resource for a dialog, compared by value.
 */
package nu.veldezo.event_core.feature.profile

import androidx.annotation.DrawableRes

data class DialogData(
    val title: String,
    val message: String,
    @DrawableRes val image: Int
)
