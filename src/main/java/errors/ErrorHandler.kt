/*
 * App-wide error channel: handle may post from any thread, and each error reaches at most one
 * observer, once.
 */
package errors

import androidx.lifecycle.LiveData
import livedata.SingleLiveEvent
import nu.veldezo.shared.data.model.NetworkError

object ErrorHandler {

    private val reported = SingleLiveEvent<NetworkError>()

    val errors: LiveData<NetworkError> = reported

    fun handle(error: NetworkError) {
        reported.postValue(error)
    }
}
