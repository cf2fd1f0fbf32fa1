/*
 * Plain holder for the views of a featured update card. It has no bind or inflate helper, so each
 * view is passed in.
 */
package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class FeaturedUpdateBinding(
    val root: ConstraintLayout,
    val card: CardView,
    val featuredTag: TextView,
    val image: ImageView,
    val subtitle: TextView,
    val time: TextView,
    val title: TextView,
)
