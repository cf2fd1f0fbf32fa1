/*
 * Wraps a profile-editor list item whose only referenced child is the avatar image. bind resolves
 * it by id from the item's root, and inflate builds the item layout before binding it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mylaps.eventapp.fivekeasd.R

class ItemEditProfileAvatarBinding(val root: View, @JvmField val avatar: ImageView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemEditProfileAvatarBinding(view, requiredView(view, R.id.avatar))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_edit_profile_avatar, parent, attachToParent))
    }
}
