/*
 * Koin definition that builds a new Moshi instance with the app's JSON adapters each time it is
 * invoked.
 */
package app.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import json.IsoDateJsonAdapter
import json.JsonAdapters
import nl.darkbyte.country_data.moshi.CountryAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MoshiProvider : (Scope, ParametersHolder) -> Moshi {

    override operator fun invoke(eventId: Scope, q: ParametersHolder): Moshi =
        Moshi.Builder().apply {
            add(JsonAdapters)
            add(Date::class.java, IsoDateJsonAdapter().nullSafe())
            add(CountryAdapter())
            // Moshi tries adapters in the order they were added, so the reflective Kotlin factory
            // only handles types that the earlier adapters don't cover.
            add(KotlinJsonAdapterFactory())
        }.build()

}
