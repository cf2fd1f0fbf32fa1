/*
 * Text rows for splits given as loosely typed maps. The name becomes the title, and the duration
 * in seconds plus an optional rank becomes the detail.
 */
package splits

import java.util.Locale
import rows.TextRowAdapter

class SplitsAdapter : TextRowAdapter<Any>({ (it as Map<*, *>)["name"]?.toString() }, { detail(it as Map<*, *>) }) {

    fun setItems(items: List<*>, commitCallback: Runnable?) {
        // Null entries are dropped before diffing.
        submitList(items.filterNotNull(), commitCallback)
    }

    private companion object {
        fun detail(split: Map<*, *>): String? {
            val seconds = (split["duration"] as? Number)?.toLong() ?: return null
            val time = String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
            // A duration of 3725 and a rank of 12 give "01:02:05  #12"; with no duration the
            // detail is null.
            return (split["rank"] as? Number)?.let { "$time  #${it.toInt()}" } ?: time
        }
    }
}
