/*
 * Builds an AccountViewModel for Koin, taking the first argument from the call parameters and the
 * other two from the scope.
 */
package app.di

import account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelProvider : (Scope, ParametersHolder) -> AccountViewModel {

    override operator fun invoke(scope: Scope, params: ParametersHolder): AccountViewModel =
        AccountViewModel(params.get(), scope.get(), scope.get())

}
