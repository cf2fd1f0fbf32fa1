/*
 * Holds the circuit breaker message and a SingleLiveEvent named dismissed; dismiss sends an event
 * through that stream for the dialog to react to.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.SingleLiveEvent
import util.sendEvent

@HiltViewModel
class CircuitBreakerDialogViewModel @Inject constructor(
    tracker: Analytics,
) : BaseViewModel() {

    val message = MutableLiveData<String>()

    val dismissed = SingleLiveEvent<Boolean>()

    fun dismiss() = dismissed.sendEvent()
}
