package imagereset

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

/** The picker's option that removes the image. */
class ResetImageAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
