package util

import android.widget.TextView
import androidx.core.widget.doOnTextChanged

/**
 * Text change listener that reports the text as a String, with null text turned into "".
 */
fun TextView.onTextChanged(onChanged: (String) -> Unit) {
    doOnTextChanged { text, _, _, _ -> onChanged(text?.toString().orEmpty()) }
}
