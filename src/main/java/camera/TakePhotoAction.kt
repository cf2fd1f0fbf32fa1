package camera

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

/** The picker's "take photo" option. */
class TakePhotoAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
