/*
 * Abstract base for event dialogs, passing the content layout straight to AppCompatDialogFragment.
 */
package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment

abstract class EventBaseDialogFragment(@LayoutRes contentLayoutId: Int) :
    AppCompatDialogFragment(contentLayoutId)
