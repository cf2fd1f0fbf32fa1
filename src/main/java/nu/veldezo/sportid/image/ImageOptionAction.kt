/*
 * A no-argument callback that passes its fixed option number to ImageViewModel.onOptionChosen.
 */
package nu.veldezo.sportid.image

open class ImageOptionAction(private val viewModel: ImageViewModel, private val option: Int) : () -> Unit {
    override fun invoke() = viewModel.onOptionChosen(option)
}
