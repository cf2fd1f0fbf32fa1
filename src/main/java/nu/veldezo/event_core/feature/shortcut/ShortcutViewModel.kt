/*
 * Loads one shortcut, chosen by the id in the navigation arguments. It also exposes its
 * SavedStateHandle and the title key, which the detail sheet uses to observe a stored title.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ListShortcut
import repository.ShortcutRepository
import util.dataOrNull

@HiltViewModel
class ShortcutViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val shortcutRepository: ShortcutRepository,
    tracker: Analytics,
) : BaseViewModel() {

    /**
     * Without an id argument this is -1. The shortcut then resolves to an entry with id -1 if one
     * exists, and otherwise to null.
     */
    private val shortcutId: Long = handle["id"] ?: -1L

    @JvmField
    val shortcutState: SavedStateHandle = handle

    @JvmField
    val shortcutKey: String = "title"

    val shortcut: LiveData<ListShortcut?> = liveData {
        // Fetches the whole list and takes the first entry whose id matches. The result is null
        // when the fetch yields nothing or no entry matches.
        emit(shortcutRepository.getShortcuts().dataOrNull()?.firstOrNull { it.id == shortcutId })
    }
}
