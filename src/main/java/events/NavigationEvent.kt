/*
 * Sealed marker with no members; implementations must live in this package and module.
 */
package events

sealed interface NavigationEvent
