package util

import android.widget.TextView
import androidx.core.widget.doOnTextChanged

/**
 * Passes the whole text to [onChanged] each time it changes.
 */
fun TextView.onTextChanged(onChanged: (String) -> Unit) {
    doOnTextChanged { text, _, _, _ -> onChanged(text?.toString().orEmpty()) }
}
