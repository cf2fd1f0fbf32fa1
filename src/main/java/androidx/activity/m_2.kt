package androidx.activity

import android.view.View
import androidx.viewbinding.ViewBindings

object m_2 {

    /**
     * The child of [view] with [id], or null if the layout has none.
     */
    @JvmStatic
    fun c(view: View, id: Int): View? = ViewBindings.findChildViewById<View>(view, id)
}
