/*
 * Builds an ImageViewModel for Koin from the first call parameter, the Koin app's Android context
 * and one dependency resolved from the scope.
 */
package app.di

import nu.veldezo.sportid.image.ImageViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ImageViewModelProvider : (Scope, ParametersHolder) -> ImageViewModel {

    override operator fun invoke(scope: Scope, params: ParametersHolder): ImageViewModel =
        ImageViewModel(params.get(), scope.androidContext(), scope.get())

}
