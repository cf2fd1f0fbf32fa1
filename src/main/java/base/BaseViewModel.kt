package base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: a loading flag that the screen shows while work runs.
 */
open class BaseViewModel : ViewModel() {

    private val loadingState = MutableLiveData(false)

    /** True while work started with [showLoading] has not yet called [hideLoading]. */
    val loading: LiveData<Boolean> = loadingState

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    // The same two steps under the names that some screens use.

    fun startLoading() = showLoading()

    fun stopLoading() = hideLoading()

    fun beforeLoad() = showLoading()

    fun afterLoad() = hideLoading()

    fun awaitReady() = showLoading()

    fun awaitLoaded() = hideLoading()

    fun waitForBitmap() = showLoading()

    fun onImageSaved() = hideLoading()

    /** Work on a background dispatcher posts the flag; on the main thread it is set at once. */
    private fun setLoading(isLoading: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingState.value = isLoading
        } else {
            loadingState.postValue(isLoading)
        }
    }
}
