package livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.debounce

@RunWith(RobolectricTestRunner::class)
class DebounceTest {

    @Test
    fun aBurstPassesOnOnlyItsLastValueAfterTheQuietTime() {
        val source = MutableLiveData<Int>()
        val seen = mutableListOf<Int>()
        source.debounce(CoroutineScope(Dispatchers.Main), 200L).observe(ResumedOwner()) { seen.add(it) }
        val looper = shadowOf(Looper.getMainLooper())

        source.value = 1
        looper.idleFor(Duration.ofMillis(100))
        source.value = 2
        looper.idleFor(Duration.ofMillis(199))
        assertEquals(emptyList<Int>(), seen)

        looper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf(2), seen)
    }
}
