package testing

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import json.IsoDateJsonAdapter
import json.JsonAdapters
import network.ApiClients
import network.ApiSettings
import nl.darkbyte.country_data.moshi.CountryAdapter
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * The stand-in server started in-process for a test, with the app's API setting pointed at it.
 * Call [stop] when done (e.g. in @After).
 */
class TestServer {
    val server = StubServer().start()

    /** The Moshi that the app's MoshiProvider builds. */
    val moshi: Moshi = Moshi.Builder()
        .add(JsonAdapters)
        .add(Date::class.java, IsoDateJsonAdapter().nullSafe())
        .add(CountryAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    init {
        ApiSettings.baseUrl = server.baseUrl
    }

    val eventApi: Retrofit get() = ApiClients.retrofit(ApiSettings.eventApiUrl, moshi)
    val sportIdApi: Retrofit get() = ApiClients.retrofit(ApiSettings.sportIdApiUrl, moshi)

    fun stop() = server.stop()
}
