package nu.veldezo.event_core.feature.profile

import androidx.annotation.DrawableRes

/** A feedback dialog for the user: an image above a title and a message. */
data class DialogData(
    val title: String,
    val message: String,
    @DrawableRes val image: Int
)
