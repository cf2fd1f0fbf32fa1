/*
 * Wraps the shortcut detail screen, whose only referenced child is its title text. bind resolves
 * it by id, and inflate creates the layout before binding it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentShortcutDetailBinding(val root: View, @JvmField val title: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentShortcutDetailBinding(view, requiredView(view, R.id.title))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_shortcut_detail, parent, attachToParent))
    }
}
