/*
 * Runs action for the Done key only; returning false for other actions keeps their default
 * handling.
 */
package extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView

fun TextView.onImeDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}
