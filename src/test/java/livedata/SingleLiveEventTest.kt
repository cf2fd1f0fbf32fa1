package livedata

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.asSharedFlow

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    @Test
    fun eachEventReachesOneObserverOnce() {
        val event = SingleLiveEvent<Int>()
        event.value = 1
        val first = mutableListOf<Int>()
        val second = mutableListOf<Int>()

        event.observe(ResumedOwner()) { first.add(it) }
        event.observe(ResumedOwner()) { second.add(it) }
        event.set(2)

        assertEquals(listOf(1, 2), first)
        assertEquals(emptyList<Int>(), second)
    }

    @Test
    fun sharedFlowViewHandsOutSourceValuesOnce() {
        val trigger = MutableLiveData<Boolean>()
        val events = trigger.asSharedFlow()
        val seen = mutableListOf<Boolean>()
        events.observe(ResumedOwner()) { seen.add(it) }

        trigger.value = true
        events.observe(ResumedOwner()) { seen.add(it) }

        assertEquals(listOf(true), seen)
    }
}
