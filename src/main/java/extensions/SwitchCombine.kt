/*
 * Emits each receiver value paired with other's values, resubscribing to other whenever the
 * receiver changes.
 */
package extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

fun <A, B> LiveData<A>.switchCombine(other: LiveData<B>): LiveData<Pair<A, B>> =
    switchMap { first -> other.map { second -> first to second } }
