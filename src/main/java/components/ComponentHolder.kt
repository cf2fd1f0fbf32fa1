/*
 * Marker interface for holders of a Hilt generated-component manager with an untyped component.
 */
package components

import dagger.hilt.internal.GeneratedComponentManager

interface ComponentHolder : GeneratedComponentManager<Any>
