package app.ui.participants

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Listener to show/hide the scroll to top button when scrolling a certain amount
 */
class ScrollToTopListener(private val fragment: SearchParticipantsFragment) :
    View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The list must use a LinearLayoutManager, otherwise this cast throws.
        val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        // Visibility depends only on the first visible position exceeding 2, not on the offsets.
        fragment.binding.scrollToTopButton.visibility =
            if (layoutManager.findFirstVisibleItemPosition() > 2) View.VISIBLE else View.GONE
    }

}
