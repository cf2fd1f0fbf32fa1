/*
 * Three tour items; their declaration order fixes their ordinals and the order of values().
 */
package nu.veldezo.event_core.feature.profile.tour

enum class TourItem {
    START_NUMBER,
    FOLLOW,
    GPS_TRACKING
}
