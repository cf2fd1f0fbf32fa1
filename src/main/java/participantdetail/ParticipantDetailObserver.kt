/*
 * Renders a participant into the detail bottom sheet each time the observed value changes,
 * ignoring null. It picks a child fragment for the race state and swaps it in only when its class
 * differs from the one shown. It then fills the header text and avatar and the feature-gated
 * profile and follow buttons. All views and helpers come from the host fragment through
 * with(fragment).
 */
package participantdetail

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import coil.load

import com.mylaps.eventapp.fivekeasd.R

import extensions.applyForFeature

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

class ParticipantDetailObserver(private val fragment: ParticipantDetailBottomSheetFragment) : Observer<Participant?> {
    override fun onChanged(value: Participant?) {
        /**
         * We got a participant, now we can initialise the view
         */

        value ?: return
        with(fragment) {
            // participantActions is reset only when the participant is not the current user.
            if (!value.isMe()) {
                participantActions.reset()
            }

            // Grab the appropriate fragment based on the participant's state and add it to the view
            val nextDetailFragment = when (value.race.getRaceState()) {
                RaceState.BEFORE -> ParticipantDetailBeforeFragment().apply { arguments = args.toBundle() }
                RaceState.DURING -> ParticipantDetailDuringFragment().apply { arguments = args.toBundle() }
                RaceState.AFTER -> ParticipantDetailAfterFragment().apply { arguments = args.toBundle() }
            }
            // An empty container yields a plain Fragment, whose class matches none of the three
            // detail classes, so the first update always adds a child.
            val currentDetailFragment = binding.fragmentContainer.getFragment<Fragment?>() ?: Fragment()

            // Classes are compared rather than instances, so the new instance built above is
            // committed only when the race state calls for a different child type.
            if (nextDetailFragment::class != currentDetailFragment::class) {
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.animator.nav_default_enter_anim,
                        R.animator.nav_default_exit_anim,
                        R.animator.nav_default_pop_enter_anim,
                        R.animator.nav_default_pop_exit_anim,
                    )
                    .replace(R.id.fragment_container, nextDetailFragment)
                    .commit()
            }

            // Initials
            binding.initials.text = value.initials()

            // Participant
            binding.name.text = value.fullName()

            // Profile button
            applyForFeature(binding.profileButton, arrayOf(Feature.LIVE_TRACKING), true) {
                setProfileState(value)
                setOnClickListener { onProfileStateClicked(value) }
                viewModel.setRankingsVisible(false)
            }

            // Picture or icon
            value.profile?.avatarUrl?.let { url ->
                binding.image.load(url)
                binding.initials.isVisible = false
            }

            // Follow button
            applyForFeature(binding.followButton, arrayOf(Feature.LIVE_TRACKING), true) {
                // Checked is the inverse of isFollowing, and the label names the opposite action:
                // unfollow while following, follow otherwise.
                isChecked = !value.isFollowing
                text = if (value.isFollowing) getString(R.string.general_unfollow) else getString(R.string.general_follow)
                setOnClickListener { toggleFollow(value) }
            }

            binding.info.text = value.info

            // Share is hidden only for a private profile; a missing profile counts as not private,
            // so the button shows.
            binding.shareButton.isVisible = !(value.profile?.isPrivate ?: false)
        }
    }
}
