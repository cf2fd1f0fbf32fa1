/*
 * Delays LiveData values until the source stays quiet for a given time.
 */
package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> LiveData<T>.debounce(scope: CoroutineScope, millis: Long): LiveData<T> {
    val result = MediatorLiveData<T>()
    var pending: Job? = null
    result.addSource(this) { value ->
        pending?.cancel()
        pending = scope.launch {
            delay(millis)
            // Setting value needs the main thread, so scope must run its coroutines there.
            result.value = value
        }
    }
    return result
}
