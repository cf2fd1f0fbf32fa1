/*
 * Rows of the profile editing list: a header, the avatar, and fields that show either literal text
 * or a string resource.
 */
package model

import androidx.annotation.StringRes

sealed class EditProfileItem {
    data class Header(@StringRes val titleRes: Int) : EditProfileItem()

    data class Avatar(val imageUrl: String?) : EditProfileItem()

    data class Field(
        @StringRes val titleRes: Int,
        val value: String? = null,
        @StringRes val valueRes: Int? = null
    ) : EditProfileItem()
}
