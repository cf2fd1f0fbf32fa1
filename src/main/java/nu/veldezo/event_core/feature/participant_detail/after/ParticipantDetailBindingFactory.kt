/*
 * Binds an already inflated view to the post-race detail binding; it serves as the factory passed
 * to viewBinding.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.view.View
import nu.veldezo.event_core.databinding.ParticipantDetailAfterBinding

internal object ParticipantDetailBindingFactory : (View) -> ParticipantDetailAfterBinding {

    override fun invoke(view: View) = ParticipantDetailAfterBinding.bind(view)
}
