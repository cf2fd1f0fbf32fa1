/*
 * Flexbox layout manager that gives every item whose params are built from XML attributes a flex
 * basis of 1/spanCount of the row. With spanCount 3, each item gets about 33.3%. A spanCount of
 * zero or less keeps the default basis instead of an infinite or negative one.
 */
package nu.veldezo.event_core.feature.participant_detail.stats

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class ParticipantStatsLayoutManager(context: Context, private val spanCount: Int) : FlexboxLayoutManager(context) {

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        (super.generateLayoutParams(c, attrs) as LayoutParams).apply {
            if (spanCount > 0) flexBasisPercent = 1f / spanCount
        }
}
