/*
 * Bottom sheet for one participant, with actions to share the result, claim the participant as the
 * user, follow or unfollow, and open tracking or results. The before and during child fragments
 * share its ParticipantDetailViewModel. The claim spans several calls: the button sets
 * claimPending and starts OnThisIsMeClickedCoroutine. Only an actionStream event that arrives
 * while the flag is set clears the flag and navigates to the start-number sheet with the
 * participant's bib number.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.ScreenObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.navigation.actions.ShareResultAction
import app.navigation.actions.TrackingAction
import app.observers.ViewStateObserver
import app.observers.CallbackObserver
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import participantdetail.ActionProfileToProfileStartNumberBottomSheetFragment
import participantdetail.OnThisIsMeClickedCoroutine
import participantdetail.ParticipantDetailBottomSheetFragmentArgs
import participantdetail.ParticipantDetailObserver
import participantdetail.ParticipantStatsObserver
import util.observeEvent
import util.viewBinding

class ParticipantDetailBottomSheetFragment :
    EventBaseBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding by viewBinding(FragmentParticipantDetailBinding::bind)
    val viewModel: ParticipantDetailViewModel by viewModels()
    val args: ParticipantDetailBottomSheetFragmentArgs by navArgs()
    val navController by lazyNavController()

    /**
     * Kept on the fragment, not the view, so it outlives view recreation. It is cleared by reset
     * just before the claim navigation.
     */
    val participantActions = PendingActions()

    // The children share this view model, so its factory is this sheet's default one.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.fragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shares by the id from the arguments, so this does not depend on the participant having
        // loaded.
        binding.shareButton.setOnClickListener { navController.navigate(ShareResultAction(args.participantId)) }
        binding.thisIsMeButton.setOnClickListener {
            participantActions.claimPending = true
            viewLifecycleOwner.lifecycleScope.launch { OnThisIsMeClickedCoroutine(viewModel) }
        }

        viewModel.participant.observe(viewLifecycleOwner, ParticipantDetailObserver(this))
        // Only the second element of combinedState reaches the stats observer.
        viewModel.combinedState.map { it.second }.observe(viewLifecycleOwner, ParticipantStatsObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 12))
        viewModel.eventStream.observe(viewLifecycleOwner, ViewStateObserver(this, 3))
        viewModel.profile.observe(viewLifecycleOwner, CallbackObserver(this, 10))
        // "This is me" with a profile: connect the participant's start number to it.
        viewModel.actionStream.observeEvent(viewLifecycleOwner) {
            if (participantActions.claimPending) {
                participantActions.reset()
                // A participant that has not loaded yet passes a null bib number.
                navController.navigate(ActionProfileToProfileStartNumberBottomSheetFragment(viewModel.participant.value?.bibNumber))
            }
        }
    }

    /**
     * Routes by race state: during the race it opens tracking with the participant and race ids,
     * after the race it shares the result, and before the race it does nothing.
     */
    fun onProfileStateClicked(participant: Participant) {
        when (participant.race.getRaceState()) {
            RaceState.DURING -> navController.navigate(TrackingAction(participant.id, participant.raceId))
            RaceState.AFTER -> navController.navigate(ShareResultAction(participant.id))
            RaceState.BEFORE -> Unit
        }
    }

    /**
     * Runs in the view model's scope, so the follow or unfollow completes even if this sheet
     * closes. The loading flag it sets is the one the sheet observes. The direction comes from
     * isFollowing on the participant passed in.
     */
    fun toggleFollow(participant: Participant) {
        viewModel.viewModelScope.launch {
            viewModel.showLoading()
            if (participant.isFollowing) {
                viewModel.participantsRepository.unfollow(participant.id)
            } else {
                viewModel.participantsRepository.follow(participant.id)
            }
            viewModel.hideLoading()
        }
    }

    /**
     * Holds the pending claim. It is not saved in instance state, so a recreated fragment starts
     * with no pending claim.
     */
    class PendingActions {
        var claimPending = false

        fun reset() {
            claimPending = false
        }
    }
}
