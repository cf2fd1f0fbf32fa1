/*
 * Empty sealed interface, so every implementation sits in this same package and module.
 */
package events

sealed interface RegisterEvent
