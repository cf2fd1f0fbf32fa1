/*
 * Binds a layout that pairs a loader view with a content recycler. inflate builds that tree and
 * forwards it to bind, which looks up both children.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentLoaderListBinding(val root: View, @JvmField val loader: View, @JvmField val content: RecyclerView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentLoaderListBinding(view, requiredView(view, R.id.loader), requiredView(view, R.id.content))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_loader_list, parent, attachToParent))
    }
}
