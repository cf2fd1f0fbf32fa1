package nu.veldezo.event_core.feature.image_overlay

/**
 * Which intro the image overlay shows: the timeline's or live tracking's.
 */
enum class ImageOverlayType {
    TIMELINE,
    TRACKING
}
