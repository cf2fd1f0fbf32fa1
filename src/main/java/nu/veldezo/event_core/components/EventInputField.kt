/*
 * Text input layout with helpers to set an error from a string resource and to read or write the
 * inner EditText.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

class EventInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    fun setError(@StringRes errorRes: Int?) {
        // Null clears the error; otherwise the resource is resolved to a string and shown.
        error = errorRes?.let { context.getString(it) }
    }

    fun setText(text: CharSequence?) {
        editText?.setText(text)
    }

    /**
     * Returns an empty string when there is no EditText child or it holds no text.
     */
    fun text(): String = editText?.text?.toString().orEmpty()
}
