/*
 * ImageOptionAction subclass that passes its view model and option straight through and adds no
 * behaviour.
 */
package camera

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

class TakePhotoAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
