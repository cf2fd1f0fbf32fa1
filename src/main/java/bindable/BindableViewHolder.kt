/*
 * Contract for view holders that offer a recycle() hook.
 */
package bindable

interface BindableViewHolder {
    fun recycle()
}
