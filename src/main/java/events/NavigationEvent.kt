package events

/** A one-off request of the account forms to move to another screen. */
sealed interface NavigationEvent
