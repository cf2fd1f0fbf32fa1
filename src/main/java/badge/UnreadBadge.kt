/*
 * Shared unread counter, starting at 0 and exposed read-only as LiveData.
 */
package badge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class UnreadBadge {
    private val _count = MutableLiveData(0)
    val count: LiveData<Int> = _count

    fun update(unread: Int) {
        // postValue allows calls from any thread, and rapid updates may merge into the last value.
        _count.postValue(unread)
    }

    companion object {
        val instance = UnreadBadge()
    }
}
