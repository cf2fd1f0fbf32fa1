package avatar

/** What the edit-profile screen shows of the profile photo. */
sealed class AvatarState {
    /** The profile has no photo. */
    object Empty : AvatarState()

    /** The photo at [url]. */
    data class Photo(val url: String) : AvatarState()
}
