/*
 * Pairs a race with whether it is selected; selected is exposed as a Java field.
 */
package items

import nu.veldezo.event_core.data.model.Race

data class RaceItem(
    val race: Race,
    @JvmField val selected: Boolean
)
