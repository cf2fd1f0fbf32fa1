/*
 * Dialog for a finished participant. onCreate passes the participantId argument to
 * RaceFinishViewModel. Each participant it emits fills the message with the name and finish time
 * and wires the share button.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.navigation.actions.ShareResultAction
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentRaceFinishBinding
import util.viewBinding

@AndroidEntryPoint
class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish) {

    private val binding by viewBinding(FragmentRaceFinishBinding::bind)
    private val viewModel: RaceFinishViewModel by viewModels()
    private val navController by lazyNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view exists, so the lookup is already under way when the observer
        // attaches; a missing argument reads as 0.
        viewModel.participantId.value = requireArguments().getLong("participantId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { dismiss() }
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            participant ?: return@observe
            binding.message.text = getString(
                R.string.race_finish_message,
                participant.fullName(),
                participant.stats().formattedFinishTime(),
            )
            binding.shareButton.setOnClickListener {
                // Pops the top entry, this dialog, first so that returning from the share screen
                // does not reopen it.
                navController.popBackStack()
                navController.navigate(ShareResultAction(participant.id))
            }
        }
    }
}
