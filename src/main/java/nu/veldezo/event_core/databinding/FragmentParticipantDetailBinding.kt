/*
 * Binds the participant detail sheet and collects twelve views: a fragment container, name and
 * initials text, a profile-state button, an image, follow and share buttons, info and stats
 * labels, a progress bar and a this-is-me card. bind looks each one up below the given root.
 * inflate first builds the tree from the participant detail bottom-sheet layout.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.button.MaterialButton
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventProfileStateButton

/**
 * Field types are fixed here, so each id in bind must resolve to a view of the matching type. For
 * example, profile_button must resolve to an EventProfileStateButton.
 */
class FragmentParticipantDetailBinding(
    val root: View,
    @JvmField val fragmentContainer: FragmentContainerView,
    @JvmField val initials: TextView,
    @JvmField val name: TextView,
    @JvmField val profileButton: EventProfileStateButton,
    @JvmField val image: ImageView,
    @JvmField val followButton: MaterialButton,
    @JvmField val info: TextView,
    @JvmField val shareButton: MaterialButton,
    @JvmField val statsLabel: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val thisIsMeButton: CardView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentParticipantDetailBinding(
            view,
            requiredView(view, R.id.fragment_container),
            requiredView(view, R.id.initials),
            requiredView(view, R.id.name),
            requiredView(view, R.id.profile_button),
            requiredView(view, R.id.image),
            requiredView(view, R.id.follow_button),
            requiredView(view, R.id.info),
            requiredView(view, R.id.share_button),
            requiredView(view, R.id.stats_label),
            requiredView(view, R.id.progress_bar),
            requiredView(view, R.id.this_is_me_button),
        )

        /**
         * The layout inflated is the bottom-sheet one, so its ids must cover all eleven lookups in
         * bind.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_participant_detail_bottom_sheet, parent, attachToParent))
    }
}
