/*
 * Koin factory that builds a SportIdRepository, resolving all four constructor arguments from the
 * scope by type and ignoring the parameters.
 */
package app.di

import nu.veldezo.sportid.data.repository.SportIdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SportIdRepositoryProvider : (Scope, ParametersHolder) -> SportIdRepository {

    override operator fun invoke(scope: Scope, params: ParametersHolder): SportIdRepository =
        SportIdRepository(scope.get(), scope.get(), scope.get(), scope.get())

}
