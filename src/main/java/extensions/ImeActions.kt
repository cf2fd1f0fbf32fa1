package extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the keyboard's done key is pressed; other editor actions are left to the
 * view.
 */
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
