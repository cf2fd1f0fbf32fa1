package errors

import androidx.lifecycle.LiveData
import livedata.SingleLiveEvent
import nu.veldezo.shared.data.model.NetworkError

/** Where failed API calls are reported; the activity on screen shows each error once. */
object ErrorHandler {

    private val reported = SingleLiveEvent<NetworkError>()

    val errors: LiveData<NetworkError> = reported

    fun handle(error: NetworkError) {
        reported.postValue(error)
    }
}
