package files

import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.context
import java.io.File

object TempFiles {

    /** A new, empty JPEG file in the app's cache directory. */
    fun create(): File = File.createTempFile("temp_", ".jpg", context.cacheDir)

    /** A content Uri for [file] through the app's FileProvider, so other apps can read it. */
    fun uriFor(file: File): Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
