/*
 * Checks which navigation each ListShortcut type yields: a custom shortcut opens its own detail by
 * id, program opens the global program sheet, and an unrecognised type such as map yields null.
 */
package nu.veldezo.event_core.data.model

import app.navigation.actions.ShortcutDetailBottomSheetAction
import com.mylaps.eventapp.fivekeasd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ListShortcutTest {

    @Test
    fun customShortcutOpensItsOwnDetail() {
        assertEquals(ShortcutDetailBottomSheetAction(7L), ListShortcut(7L, "Parking", "custom").directions())
    }

    @Test
    fun programShortcutOpensTheProgram() {
        assertEquals(R.id.action_global_programBottomSheetFragment, ListShortcut(1L, "Program", "program").directions()?.actionId)
    }

    @Test
    fun unknownTypeOpensNothing() {
        assertNull(ListShortcut(1L, "Map", "map").directions())
    }
}
