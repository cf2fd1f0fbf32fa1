package base

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    @Test
    fun loadingFollowsShowAndHideOnAnyThread() {
        val viewModel = BaseViewModel()
        viewModel.showLoading()
        assertEquals(true, viewModel.loading.value)

        val worker = Thread { viewModel.hideLoading() }
        worker.start()
        worker.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.loading.value)
    }
}
