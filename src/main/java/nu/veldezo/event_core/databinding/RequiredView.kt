package nu.veldezo.event_core.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with [id] under [root]; a layout without it fails as generated bindings do. */
fun <T : View> requiredView(root: View, id: Int): T =
    ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
