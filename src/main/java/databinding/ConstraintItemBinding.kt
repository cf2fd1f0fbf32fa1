/*
 * Binding whose root is a ConstraintLayout; bind casts the view and throws if it is another type.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintItemBinding(val rootView: ConstraintLayout) {
    val root: ConstraintLayout get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ConstraintItemBinding(view as ConstraintLayout)
    }
}
