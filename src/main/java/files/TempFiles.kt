/*
 * Creates uniquely named temp_*.jpg files in the cache directory and content URIs for them under
 * the packageName.fileprovider authority.
 */
package files

import android.net.Uri
import androidx.core.content.FileProvider
import appcontext.context
import java.io.File

object TempFiles {

    fun create(): File = File.createTempFile("temp_", ".jpg", context.cacheDir)

    fun uriFor(file: File): Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
