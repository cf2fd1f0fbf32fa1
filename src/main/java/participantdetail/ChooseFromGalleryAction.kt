/*
 * An ImageOptionAction under another name; it adds nothing and forwards the option it is given.
 */
package participantdetail

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

class ChooseFromGalleryAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
