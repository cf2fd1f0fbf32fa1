package types

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView

@Suppress("ClassName")
object r_2 {

    @JvmStatic
    fun k(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    @JvmStatic
    fun n(holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) {
        m(holder, holder.itemView, onClick)
    }

    @JvmStatic
    fun m(holder: RecyclerView.ViewHolder, view: View, onClick: (Int) -> Unit) {
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }
}
