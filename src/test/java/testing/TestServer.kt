package testing

import app.di.MoshiProvider
import com.squareup.moshi.Moshi
import network.ApiClients
import network.ApiSettings
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * The stand-in server started in-process for a test, with the app's API setting pointed at it.
 * Call [stop] when done (e.g. in @After).
 */
class TestServer {
    val server = StubServer().start()

    /** The Moshi that the app's MoshiProvider builds. */
    val moshi: Moshi = koinApplication { modules(module { factory<Moshi>(definition = MoshiProvider) }) }.koin.get()

    init {
        ApiSettings.baseUrl = server.baseUrl
    }

    val eventApi: Retrofit get() = ApiClients.retrofit(ApiSettings.eventApiUrl, moshi)
    val sportIdApi: Retrofit get() = ApiClients.retrofit(ApiSettings.sportIdApiUrl, moshi)

    fun stop() = server.stop()
}
