package model

import androidx.annotation.StringRes

/**
 * A row of the edit-profile list.
 */
sealed class EditProfileItem {
    data class Header(@StringRes val titleRes: Int) : EditProfileItem()

    /** The profile photo; null while the profile has none. */
    data class Avatar(val imageUrl: String?) : EditProfileItem()

    /** A field of the profile: its value as text, or as a text resource (valueRes). */
    data class Field(
        @StringRes val titleRes: Int,
        val value: String? = null,
        @StringRes val valueRes: Int? = null
    ) : EditProfileItem()
}
