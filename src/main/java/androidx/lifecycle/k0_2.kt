package androidx.lifecycle

import z9.a_2

/** Collects the providers of a view model map of [expectedSize] entries, in the order they are put. */
class k0_2(expectedSize: Int) {
    @JvmField
    val a: MutableMap<String, a_2<ViewModel>> = LinkedHashMap(expectedSize)
}
