/*
 * Lists the edit-profile screen as one avatar row followed by header and field rows that share a
 * text layout. The view type picks the holder, and the bind step resets the shared text row for
 * headers or fills it for fields. Tapping the avatar calls onAvatarClicked. Tapping a field
 * navigates to the editor that destinationOf maps from the field's title resource. SameRow treats
 * any two avatars as one item and matches fields by title resource.
 */
package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.fivekeasd.R
import model.EditProfileItem
import nu.veldezo.event_core.databinding.ItemEditProfileAvatarBinding
import nu.veldezo.event_core.databinding.ItemTextRowBinding

class SettingsEditProfileAdapter(
    private val onAvatarClicked: () -> Unit,
) : ListAdapter<EditProfileItem, RecyclerView.ViewHolder>(SameRow) {

    private class Avatar(val binding: ItemEditProfileAvatarBinding) : RecyclerView.ViewHolder(binding.root)

    private class Row(val binding: ItemTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only Avatar items get the avatar holder. Headers and fields both use ROW, which is why their
     * binding must reset every property the other one sets.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is EditProfileItem.Avatar) AVATAR else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == AVATAR) {
            Avatar(ItemEditProfileAvatarBinding.inflate(inflater, parent, false))
        } else {
            Row(ItemTextRowBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is EditProfileItem.Avatar -> with((holder as Avatar).binding) {
                avatar.load(item.imageUrl) { placeholder(R.drawable.ic_profile) }
                root.setOnClickListener { onAvatarClicked() }
            }
            is EditProfileItem.Header -> with((holder as Row).binding) {
                title.setText(item.titleRes)
                title.setTypeface(null, Typeface.BOLD)
                detail.isVisible = false
                root.setOnClickListener(null)
                root.isClickable = false
            }
            is EditProfileItem.Field -> with((holder as Row).binding) {
                title.setText(item.titleRes)
                title.setTypeface(null, Typeface.NORMAL)
                detail.isVisible = true
                // A resource value takes precedence over the plain value. With neither set, the
                // detail text is empty.
                detail.text = item.valueRes?.let { root.context.getString(it) } ?: item.value
                // The destination is looked up at tap time. A field whose title has no mapped
                // destination keeps a click listener that does nothing.
                root.setOnClickListener { view -> destinationOf(item.titleRes)?.let { view.findNavController().navigate(it) } }
            }
        }
    }

    /**
     * Each field is routed by its title string resource, so a field shown with a new title needs a
     * matching entry here or it cannot be opened.
     */
    private fun destinationOf(titleRes: Int) = when (titleRes) {
        R.string.settings_edit_profile_name -> R.id.settingsEditProfileNameFragment
        R.string.settings_edit_profile_gender -> R.id.settingsEditProfileGenderFragment
        R.string.settings_edit_profile_country -> R.id.settingsEditProfileCountryFragment
        R.string.settings_edit_profile_date_of_birth -> R.id.settingsEditProfileDateOfBirthFragment
        R.string.settings_edit_profile_email -> R.id.settingsEditProfileEmailFragment
        R.string.settings_edit_profile_password -> R.id.settingsEditProfilePasswordFragment
        R.string.settings_edit_profile_role -> R.id.settingsEditProfileRoleFragment
        R.string.settings_edit_profile_start_number -> R.id.settingsEditProfileStartNumberFragment
        else -> null
    }

    private object SameRow : DiffUtil.ItemCallback<EditProfileItem>() {
        /**
         * Any two avatars count as the same item, so a new image URL updates the existing row.
         * Fields keep their row while their value changes, as long as titleRes stays the same.
         */
        override fun areItemsTheSame(oldItem: EditProfileItem, newItem: EditProfileItem) =
            oldItem == newItem || (oldItem is EditProfileItem.Avatar && newItem is EditProfileItem.Avatar) ||
                (oldItem is EditProfileItem.Field && newItem is EditProfileItem.Field && oldItem.titleRes == newItem.titleRes)

        override fun areContentsTheSame(oldItem: EditProfileItem, newItem: EditProfileItem) = oldItem == newItem
    }

    private companion object {
        const val AVATAR = 0
        const val ROW = 1
    }
}
