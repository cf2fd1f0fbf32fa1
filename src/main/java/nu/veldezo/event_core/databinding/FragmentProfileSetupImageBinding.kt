/*
 * Binds the setup step built from the image layout: a title, a message, a name input and a next
 * button. inflate creates the tree detached, attaches it on request, then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentProfileSetupImageBinding(
    val root: View,
    @JvmField val title: TextView,
    @JvmField val message: TextView,
    @JvmField val nameInput: EditText,
    @JvmField val nextButton: Button,
) {
    companion object {
        /**
         * The root is stored as given. Only the four named children are looked up, in constructor
         * order.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileSetupImageBinding(
            view,
            requiredView(view, R.id.title),
            requiredView(view, R.id.message),
            requiredView(view, R.id.name_input),
            requiredView(view, R.id.next_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_setup_image, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
