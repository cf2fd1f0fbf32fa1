/*
 * Forwards its view model and option straight to ImageOptionAction and adds nothing.
 */
package imagereset

import nu.veldezo.sportid.image.ImageOptionAction
import nu.veldezo.sportid.image.ImageViewModel

class ResetImageAction(viewModel: ImageViewModel, option: Int) : ImageOptionAction(viewModel, option)
