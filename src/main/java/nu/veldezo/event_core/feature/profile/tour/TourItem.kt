package nu.veldezo.event_core.feature.profile.tour

/**
 * The pages of the tour shown on the profile screen before logging in, in order.
 */
enum class TourItem {
    START_NUMBER,
    FOLLOW,
    GPS_TRACKING
}
