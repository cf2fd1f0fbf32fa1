/*
 * Clickable list of selfie actions, each shown as a title with a leading icon in the platform
 * one-line item layout. Taps reach the callback only while the list's parent view is enabled, so
 * disabling the list blocks actions without rebinding.
 */
package selfieaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

class SelfieActionAdapter(private val onClick: (SelfieAction) -> Unit) :
    ListAdapter<SelfieAction, SelfieActionAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val action = getItem(position)
        holder.text.setText(action.titleRes)
        // The icon goes at the start edge, which flips in right-to-left layouts; 0 leaves the
        // other sides empty.
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(action.iconRes, 0, 0, 0)
        holder.text.setOnClickListener {
            // A parent that is missing or not a View yields null, and null != false, so the click
            // still goes through.
            if ((holder.text.parent as? View)?.isEnabled != false) onClick(action)
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object Diff : DiffUtil.ItemCallback<SelfieAction>() {
        /**
         * Identity and contents both use equality, so any change replaces the row instead of
         * updating it in place.
         */
        override fun areItemsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
        override fun areContentsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
    }
}
