/*
 * Finds a required child view by ID for the bindings, throwing a NullPointerException that names
 * the resource when it is absent.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import androidx.viewbinding.ViewBindings

fun <T : View> requiredView(root: View, id: Int): T =
    ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
