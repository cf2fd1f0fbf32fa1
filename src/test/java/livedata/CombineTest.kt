package livedata

import androidx.lifecycle.MutableLiveData
import extensions.switchCombine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CombineTest {

    @Test
    fun combineEmitsTheLatestOfBothWithNullForASilentSource() {
        val a = MutableLiveData<Int>()
        val b = MutableLiveData<String>()
        val seen = mutableListOf<Pair<Int?, String?>>()
        a.combine(b).observe(ResumedOwner()) { seen.add(it) }

        a.value = 1
        b.value = "x"
        a.value = 2

        assertEquals(listOf(1 to null, 1 to "x", 2 to "x"), seen)
    }

    @Test
    fun switchCombineWaitsForTheOtherSourceAfterANewValue() {
        val a = MutableLiveData<Int>()
        val b = MutableLiveData<String>()
        val seen = mutableListOf<Pair<Int, String>>()
        a.switchCombine(b).observe(ResumedOwner()) { seen.add(it) }

        b.value = "x"
        a.value = 1
        b.value = "y"

        assertEquals(listOf(1 to "x", 1 to "y"), seen)
    }
}
