/*
 * Reacts to timeline data in one of two ways, chosen by kind. For kind 0, any change triggers a
 * participant refresh. For any other kind, the participant list is rebuilt from a
 * profile-with-participants value. The rebuilt list puts the own profile first, folds that
 * profile's linked participant into its entry, and adds placeholder items around the rows.
 */
package app.timeline

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineObserver(
    val fragment: TimelineFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // The emitted value is ignored here, and the refresh runs in the view model's
            // coroutine scope.
            0 -> {
                val model = fragment.viewModel
                model.viewModelScope.launch { model.refreshParticipants() }
            }
            else -> {
                // For any kind other than 0, the value must be a ProfileWithParticipants, or the
                // cast throws.
                val update = value as ProfileWithParticipants
                val lm = fragment.binding.recyclerView.layoutManager
                // The layout state is saved before submitting and restored afterwards so the
                // scroll position survives the update; when there is no layout manager the state
                // is null and no restore happens.
                val state = lm?.onSaveInstanceState()
                val adapter = fragment.participantAdapter
                val selfieParticipant = update.participants.toMutableList()
                // The participant linked to the own profile is shown inside the profile entry, not as a separate item
                val selfieParticipantId = update.participants.find { it.id == update.profile?.participant?.id }
                if (selfieParticipantId != null) {
                    selfieParticipant.remove(selfieParticipantId)
                }
                val actualProfile = if (selfieParticipantId != null) {
                    // The copy makes the profile entry carry the participant instance found in the
                    // list.
                    update.profile?.copy(participant = selfieParticipantId)
                } else {
                    update.profile
                }
                // For example, a profile linked to participant 7 with participants 5, 7 and 9
                // gives profile(7), 5, 9. With no profile, the null entry is dropped and the list
                // is 5, 7, 9.
                val updatedList = listOf(actualProfile, *selfieParticipant.toTypedArray()).filterNotNull()
                // "no_profile" and "add" are placeholder items rendered by the adapter
                val noProfileFlag = if (updatedList.any { it is Profile }) emptyList<Any>() else listOf<Any>("no_profile")
                // The submitted list is the optional no_profile placeholder, then the rows, then
                // add; for example, no_profile, 5, 7, 9, add.
                adapter.submitList(noProfileFlag + updatedList + listOf<Any>("add"))
                if (state != null) fragment.binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
            }
        }
    }
}
