package nu.veldezo.shared.data.model

import android.content.Context
import com.mylaps.eventapp.fivekeasd.R

/**
 * An API call that failed: code is the HTTP status, null when no response came; message is the
 * server's message, if it sent one.
 */
data class NetworkError(
    val code: Int? = null,
    val message: String? = null
) {
    fun getErrorMessage(context: Context): String =
        message?.takeIf { it.isNotBlank() }
            ?: context.getString(if (code == null) R.string.error_no_connection else R.string.error_general)
}
