/*
 * A minimal binding that pairs a root view with one recycler. It is created either by inflating
 * the list layout or by binding an existing tree.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentListBinding(val root: View, @JvmField val recycler: RecyclerView) {
    companion object {
        /**
         * Only the recycler is looked up; the root is kept as given.
         */
        @JvmStatic
        fun bind(view: View) = FragmentListBinding(view, requiredView(view, R.id.recycler))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_list, parent, attachToParent))
    }
}
