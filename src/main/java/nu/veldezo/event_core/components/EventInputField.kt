package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/** A labelled text field whose error is given as a string resource. */
class EventInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    /** Shows the text of [errorRes] under the field; null clears the error. */
    fun setError(@StringRes errorRes: Int?) {
        error = errorRes?.let { context.getString(it) }
    }

    fun setText(text: CharSequence?) {
        editText?.setText(text)
    }

    /** What the field holds. */
    fun text(): String = editText?.text?.toString().orEmpty()
}
