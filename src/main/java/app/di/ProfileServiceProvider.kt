/*
 * Creates the ProfileService for Koin from the SportIdRetrofit found with sportIdQualifier(), the
 * same lookup that AuthServiceProvider uses.
 */
package app.di

import api.ProfileService
import network.SportIdRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.sportIdQualifier

object ProfileServiceProvider : (Scope, ParametersHolder) -> ProfileService {

    override operator fun invoke(scope: Scope, params: ParametersHolder): ProfileService =
        scope.get<SportIdRetrofit>(sportIdQualifier()).create(ProfileService::class.java)

}
