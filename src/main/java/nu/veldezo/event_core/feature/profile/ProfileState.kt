package nu.veldezo.event_core.feature.profile

/**
 * What the profile screen shows: a loaded profile, no profile (logged out), or loading.
 */
sealed class ProfileState {
    data class Profile(val profile: nu.veldezo.event_core.data.model.Profile) : ProfileState()

    object NoProfile : ProfileState()

    object Loading : ProfileState()
}
