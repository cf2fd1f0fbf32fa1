/*
 * Emits a pair whenever either source changes, reading the other's current value, which stays null
 * until that source has one.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <A, B> LiveData<A>.combine(other: LiveData<B>): MediatorLiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    result.addSource(this) { result.value = it to other.value }
    result.addSource(other) { result.value = value to it }
    return result
}
