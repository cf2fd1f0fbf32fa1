package nu.veldezo.shared.data.model

import android.content.Context
import com.mylaps.eventapp.fivekeasd.R

data class NetworkError(
    val code: Int? = null,
    val message: String? = null
) {
    fun getErrorMessage(context: Context): String =
        message?.takeIf { it.isNotBlank() }
            ?: context.getString(if (code == null) R.string.error_no_connection else R.string.error_general)
}
