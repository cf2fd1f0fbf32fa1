/*
 * Binds a settings row: an icon, a title and a MaterialSwitch toggle, resolved by id from the
 * row's root. inflate creates the row from its layout, passing parent and attachToParent to
 * LayoutInflater, and then calls bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.materialswitch.MaterialSwitch
import com.mylaps.eventapp.fivekeasd.R

class ItemSettingsRowBinding(
    val root: View,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val toggle: MaterialSwitch,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemSettingsRowBinding(
            view, requiredView(view, R.id.icon), requiredView(view, R.id.title), requiredView(view, R.id.toggle),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_settings_row, parent, attachToParent))
    }
}
