/*
 * Creates the AuthService for Koin by calling create on the SportIdRetrofit found with
 * sportIdQualifier(), so its calls go through that instance.
 */
package app.di

import api.AuthService
import network.SportIdRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.sportIdQualifier

object AuthServiceProvider : (Scope, ParametersHolder) -> AuthService {

    override operator fun invoke(scope: Scope, params: ParametersHolder): AuthService =
        scope.get<SportIdRetrofit>(sportIdQualifier()).create(AuthService::class.java)

}
