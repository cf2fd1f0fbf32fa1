/*
 * Koin definition that always returns the AppConfig it was constructed with and ignores both the
 * scope and the parameters.
 */
package app.di

import config.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProvideConfig(private val config: AppConfig) : (Scope, ParametersHolder) -> AppConfig {

    override operator fun invoke(eventId: Scope, q: ParametersHolder): AppConfig = config

}
