package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment

/** Base of the event screens shown as a dialog, with [contentLayoutId] as their content. */
abstract class EventBaseDialogFragment(@LayoutRes contentLayoutId: Int) :
    AppCompatDialogFragment(contentLayoutId)
