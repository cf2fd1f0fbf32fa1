/*
 * Binds the share-result screen: a fragment container for the map, a race loading overlay with its
 * progress bar, and three MaterialButtons for back, selfie and share. bind resolves every child by
 * id from the given root, and inflate inflates the layout and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.button.MaterialButton
import com.mylaps.eventapp.fivekeasd.R

class FragmentShareResultBinding(
    val root: View,
    @JvmField val map: FragmentContainerView,
    @JvmField val raceLoadingOverlay: View,
    @JvmField val raceLoader: ProgressBar,
    @JvmField val back: MaterialButton,
    @JvmField val selfieButton: MaterialButton,
    @JvmField val shareButton: MaterialButton,
) {
    companion object {
        /**
         * The three buttons share a type, so the last three lookups must stay in the order back,
         * selfieButton, shareButton. Otherwise the fields get crossed without a compile error.
         */
        @JvmStatic
        fun bind(view: View) = FragmentShareResultBinding(
            view,
            requiredView(view, R.id.map),
            requiredView(view, R.id.race_loading_overlay),
            requiredView(view, R.id.race_loader),
            requiredView(view, R.id.back),
            requiredView(view, R.id.selfie_button),
            requiredView(view, R.id.share_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_share_result, parent, attachToParent))
    }
}
