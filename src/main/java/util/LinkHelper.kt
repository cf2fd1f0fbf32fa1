package util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens a url in whatever app handles a VIEW intent; a null or blank url does nothing.
 */
object LinkHelper {

    fun openLink(fragment: Fragment, url: String?) {
        if (url.isNullOrBlank()) return
        // If no app handles the url, startActivity throws ActivityNotFoundException.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
