/*
 * Holds the edit-profile screen's back control, its field list, and a loading overlay with its own
 * progress indicator. bind resolves all four by id from a given root, and inflate inflates the
 * layout and then delegates to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

/**
 * loadingOverlay is held as a plain View separate from loadingIndicator, so each of the two can be
 * shown or hidden on its own.
 */
class FragmentSettingsEditProfileBinding(
    val root: View,
    @JvmField val back: View,
    @JvmField val recycler: RecyclerView,
    @JvmField val loadingOverlay: View,
    @JvmField val loadingIndicator: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSettingsEditProfileBinding(
            view, requiredView(view, R.id.back), requiredView(view, R.id.recycler),
            requiredView(view, R.id.loading_overlay), requiredView(view, R.id.loading_indicator),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_edit_profile, parent, attachToParent))
    }
}
