package androidx.lifecycle

import z9.a_2

class k0_2(expectedSize: Int) {
    @JvmField
    val a: MutableMap<String, a_2<ViewModel>> = LinkedHashMap(expectedSize)
}
