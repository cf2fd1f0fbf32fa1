package nu.veldezo.sportid.image

/** An option of the image picker: choosing it hands [option] to [viewModel]. */
open class ImageOptionAction(private val viewModel: ImageViewModel, private val option: Int) : () -> Unit {
    override fun invoke() = viewModel.onOptionChosen(option)
}
