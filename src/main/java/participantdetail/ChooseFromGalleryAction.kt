package participantdetail

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

/** The picker's "choose from gallery" option. */
class ChooseFromGalleryAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
