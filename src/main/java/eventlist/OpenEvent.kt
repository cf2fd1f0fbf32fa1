/*
 * Opening an event selects its id in the shared MainViewModel first, then navigates to the global
 * timeline destination.
 */
package eventlist

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

fun Fragment.openEvent(mainViewModel: MainViewModel, event: Event) {
    mainViewModel.selectEvent(event.id)
    findNavController().navigate(R.id.action_global_timeline)
}
