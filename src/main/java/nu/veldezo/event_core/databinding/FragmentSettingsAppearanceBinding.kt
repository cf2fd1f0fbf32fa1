/*
 * Gives the appearance settings screen typed handles to its back control and its appearance
 * button.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.mylaps.eventapp.fivekeasd.R

/**
 * back is held only as a View, so callers get generic View methods on it, such as click listeners
 * and visibility. appearance is typed as MaterialButton, so its button API is available directly.
 */
class FragmentSettingsAppearanceBinding(
    val root: View,
    @JvmField val back: View,
    @JvmField val appearance: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSettingsAppearanceBinding(
            view, requiredView(view, R.id.back), requiredView(view, R.id.appearance),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_appearance, parent, attachToParent))
    }
}
