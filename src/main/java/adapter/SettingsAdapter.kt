/*
 * Renders the settings screen's mixed rows (headers, buttons, switches and topic switches) with
 * one row layout. Taps are reported through onButtonClicked and toggles through onSwitchChanged.
 * Each bind first resets the recycled view, then fills the icon, title and toggle through show,
 * and only afterwards attaches the listeners that suit the row type. Titles come from string
 * resources picked by the item's keyword or topic. SameRow matches rows by keyword or topic, so a
 * changed switch value updates the existing row.
 */
package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R
import model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.databinding.ItemSettingsRowBinding
import settings.GeneralSwitchAdder

class SettingsAdapter(
    private val onButtonClicked: (SettingsButtonAction) -> Unit,
    private val onSwitchChanged: (SettingsItem, Boolean) -> Unit,
) : ListAdapter<SettingsItem, SettingsAdapter.Row>(SameRow) {

    class Row(val binding: ItemSettingsRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ItemSettingsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // The old listener is removed before show sets isChecked. Otherwise a recycled row
            // would report that programmatic change to onSwitchChanged for the item it showed
            // before.
            toggle.setOnCheckedChangeListener(null)
            // setOnClickListener makes a view clickable, so the clickable flag is cleared here as
            // well. Headers and switch rows then stay non-clickable after reusing a button's view.
            root.setOnClickListener(null)
            root.isClickable = false
            // Headers are bold. Every other type is set back to normal, so a recycled header view
            // does not leave bold text on a button or switch.
            title.setTypeface(null, if (item is SettingsItem.Header) Typeface.BOLD else Typeface.NORMAL)
            when (item) {
                is SettingsItem.Header -> show(null, root.context.getString(item.titleRes), null)
                is SettingsItem.Button -> {
                    show(item.icon, root.context.getString(buttonTitle(item.keyword)), null)
                    root.setOnClickListener { onButtonClicked(item.keyword) }
                }
                is SettingsItem.Switch -> show(item.icon, item.title ?: root.context.getString(switchTitle(item.keyword)), item.value)
                is SettingsItem.TopicSwitch -> show(item.icon, root.context.getString(topicTitle(item.value)), item.active)
            }
            // The listener is attached after show has set the initial state, so only user toggles
            // reach onSwitchChanged, with the item and the new checked value.
            if (item is SettingsItem.Switch || item is SettingsItem.TopicSwitch) {
                toggle.setOnCheckedChangeListener { _, checked -> onSwitchChanged(item, checked) }
            }
        }
    }

    /**
     * A null iconRes hides the icon. A null checked hides the toggle and also unchecks it, so a
     * hidden toggle never keeps a recycled checked state.
     */
    private fun ItemSettingsRowBinding.show(iconRes: Int?, text: String, checked: Boolean?) {
        icon.isVisible = iconRes != null
        iconRes?.let { icon.setImageResource(it) }
        title.text = text
        toggle.isVisible = checked != null
        toggle.isChecked = checked ?: false
    }

    /**
     * The when covers every SettingsButtonAction value, so adding a value without a title here
     * fails to compile.
     */
    private fun buttonTitle(action: SettingsButtonAction) = when (action) {
        SettingsButtonAction.REGISTER -> R.string.settings_register
        SettingsButtonAction.LOG_IN -> R.string.settings_log_in
        SettingsButtonAction.EDIT_PROFILE -> R.string.settings_edit_profile
        SettingsButtonAction.LOG_OUT -> R.string.settings_log_out
        SettingsButtonAction.APPEARANCE -> R.string.settings_appearance
        SettingsButtonAction.UNITS -> R.string.settings_units
        SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_privacy_policy
        SettingsButtonAction.FEEDBACK -> R.string.settings_feedback
        SettingsButtonAction.TERMS_OF_USE -> R.string.settings_terms_of_use
        SettingsButtonAction.ABOUT -> R.string.settings_about
    }

    private fun switchTitle(action: SettingsSwitchAction) = when (action) {
        SettingsSwitchAction.NEWSLETTER -> R.string.settings_newsletter
        SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_general_updates
        SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_private_account
        SettingsSwitchAction.USE_GPS -> R.string.settings_use_gps
    }

    /**
     * Only LIVE_TRACKING_TOPIC has its own title. Any other topic string is shown with the general
     * updates title.
     */
    private fun topicTitle(topic: String) =
        if (topic == GeneralSwitchAdder.LIVE_TRACKING_TOPIC) R.string.settings_live_tracking_updates else R.string.settings_general_updates

    private object SameRow : DiffUtil.ItemCallback<SettingsItem>() {
        /**
         * Buttons and switches are matched by keyword, and topic switches by their topic value.
         * Headers and pairs of different types count as the same item only when they are equal.
         */
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = when {
            oldItem is SettingsItem.Button && newItem is SettingsItem.Button -> oldItem.keyword == newItem.keyword
            oldItem is SettingsItem.Switch && newItem is SettingsItem.Switch -> oldItem.keyword == newItem.keyword
            oldItem is SettingsItem.TopicSwitch && newItem is SettingsItem.TopicSwitch -> oldItem.value == newItem.value
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
    }
}
