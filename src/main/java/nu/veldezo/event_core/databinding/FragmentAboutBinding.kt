/*
 * Binding for the about screen, holding the name and version text views looked up by id. inflate
 * passes attachToParent straight to LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentAboutBinding(val root: View, @JvmField val name: TextView, @JvmField val version: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentAboutBinding(view, requiredView(view, R.id.name), requiredView(view, R.id.version))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_about, parent, attachToParent))
    }
}
