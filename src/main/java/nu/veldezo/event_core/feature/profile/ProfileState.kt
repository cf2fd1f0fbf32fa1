/*
 * Profile screen states. Profile is fully qualified because this nested class shadows the model
 * name.
 */
package nu.veldezo.event_core.feature.profile

sealed class ProfileState {
    data class Profile(val profile: nu.veldezo.event_core.data.model.Profile) : ProfileState()

    object NoProfile : ProfileState()

    object Loading : ProfileState()
}
