package nu.veldezo.event_core.data.model

/**
 * The three kinds of filter control: text picker, range slider or toggle.
 */
enum class FilterType {
    TEXT_PICKER,
    RANGE_SLIDER,
    TOGGLE
}
