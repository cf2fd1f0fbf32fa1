/*
 * Abstract base for the event bottom sheets, passing the content layout straight to
 * BottomSheetDialogFragment.
 */
package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class EventBaseBottomSheetFragment(@LayoutRes contentLayoutId: Int) :
    BottomSheetDialogFragment(contentLayoutId)
