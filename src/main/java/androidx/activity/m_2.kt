package androidx.activity

import android.view.View
import androidx.viewbinding.ViewBindings

object m_2 {

    @JvmStatic
    fun c(view: View, id: Int): View? = ViewBindings.findChildViewById<View>(view, id)
}
