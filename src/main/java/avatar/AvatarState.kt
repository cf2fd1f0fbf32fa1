/*
 * Avatar state: either no picture, or a photo given by its URL.
 */
package avatar

sealed class AvatarState {
    object Empty : AvatarState()

    data class Photo(val url: String) : AvatarState()
}
