package app.ui.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import kotlin.reflect.jvm.internal.impl.types.r_2

import databinding.ConstraintItemBinding

class ConstraintItemViewHolder private constructor(
    val binding: ConstraintItemBinding,
    onBind: (ConstraintItemViewHolder.() -> Unit)
) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {

    init {
        r_2.n(this, onBind)
    }

    companion object

}
