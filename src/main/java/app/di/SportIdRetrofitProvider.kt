/*
 * Koin factory that wraps a Retrofit client for the SportId API URL in a SportIdRetrofit.
 */
package app.di

import com.squareup.moshi.Moshi
import network.ApiClients
import network.ApiSettings
import network.SportIdRetrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.sportIdQualifier

object SportIdRetrofitProvider : (Scope, ParametersHolder) -> SportIdRetrofit {

    /**
     * The Moshi comes from the sportId qualifier rather than the unqualified binding, and params
     * is ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): SportIdRetrofit =
        SportIdRetrofit(ApiClients.retrofit(ApiSettings.sportIdApiUrl, scope.get<Moshi>(sportIdQualifier())))

}
