package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mylaps.eventapp.fivekeasd.R

/** The views of item_constraint: a row that is one ConstraintLayout. */
class ConstraintItemBinding(val rootView: ConstraintLayout) {
    val root: ConstraintLayout get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ConstraintItemBinding(view as ConstraintLayout)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_constraint, parent, attachToParent))
    }
}
