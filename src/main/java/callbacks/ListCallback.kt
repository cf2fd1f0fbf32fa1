/*
 * Runnable that, for kind 3, scrolls a FindParticipantsFragment's race picker to the selected
 * race; other kinds do nothing.
 */
package callbacks

import items.RaceItem
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class ListCallback(private val items: List<*>, private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // With no selected item, indexOfFirst gives -1 and takeIf stops the scroll; a selection at
        // index 2 scrolls to position 3. Items must be RaceItem and the target a
        // FindParticipantsFragment, or the casts throw.
        when (kind) {
            // The picker's first row is "all races", so a race's row is one further on.
            3 -> items.indexOfFirst { (it as RaceItem).selected }.takeIf { it >= 0 }?.let {
                (target as FindParticipantsFragment).binding.racePicker.scrollToPosition(it + 1)
            }
        }
    }
}
