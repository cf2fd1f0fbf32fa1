package bindable

/**
 * A view holder that lets go of what its last bind loaded (images, requests) when it is reused.
 */
interface BindableViewHolder {
    fun recycle()
}
