package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * Pairs each value of this with the values that [other] emits after it: a new value of this
 * drops the pairing with the previous one and waits for [other] to emit again.
 */
fun <A, B> LiveData<A>.switchCombine(other: LiveData<B>): LiveData<Pair<A, B>> =
    switchMap { first -> other.map { second -> first to second } }
