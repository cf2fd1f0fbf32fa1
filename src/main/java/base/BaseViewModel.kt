/*
 * ViewModel base that holds one loading flag, exposed read-only and set through several show and
 * hide aliases. Every alias ends in setLoading.
 */
package base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    private val loadingState = MutableLiveData(false)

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

    private fun setLoading(isLoading: Boolean) {
        // On the main thread the value changes at once. Elsewhere postValue passes it to the main
        // thread, because setting the value directly off the main thread throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingState.value = isLoading
        } else {
            loadingState.postValue(isLoading)
        }
    }
}
