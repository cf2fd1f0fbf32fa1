package events

/** A one-off event of the registration form, sent through AccountViewModel.registerEvent. */
sealed interface RegisterEvent
