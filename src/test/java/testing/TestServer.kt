package testing

import androidx.room.Room
import app.di.MoshiProvider
import db.EventConverters
import db.EventDatabase
import db.ParticipantConverters
import com.squareup.moshi.Moshi
import network.ApiClients
import network.ApiSettings
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubserver.StubServer

/**
 * The stand-in server started in-process for a test, with the app's API setting pointed at it.
 * Call [stop] when done (e.g. in @After).
 */
class TestServer {
    /**
     * The server starts as soon as the object is built. This initializer runs before init, which
     * reads its baseUrl.
     */
    val server = StubServer().start()

    /** The Moshi that the app's MoshiProvider builds. */
    val moshi: Moshi = koinApplication { modules(module { factory<Moshi>(definition = MoshiProvider) }) }.koin.get()

    init {
        ApiSettings.baseUrl = server.baseUrl
    }

    /**
     * Each access builds a new Retrofit from the URL held at that moment, so it picks up the
     * baseUrl set in init.
     */
    val eventApi: Retrofit get() = ApiClients.retrofit(ApiSettings.eventApiUrl, moshi)
    val sportIdApi: Retrofit get() = ApiClients.retrofit(ApiSettings.sportIdApiUrl, moshi)

    /** An in-memory event cache with the app's converters. */
    val db: EventDatabase by lazy {
        // Built only on first access. Running queries on the calling thread makes Room's
        // background work finish before the call returns.
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java)
            .addTypeConverter(EventConverters(moshi))
            .addTypeConverter(ParticipantConverters(moshi))
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
    }

    /**
     * This stops only the server. Tests close db themselves.
     */
    fun stop() = server.stop()
}

/**
 * Runs the main looper, with the server's answers coming in on other threads, until [value]
 * gives one (at most [millis]).
 */
fun <T : Any> idleUntil(millis: Long = 5000, value: () -> T?): T? {
    val end = System.currentTimeMillis() + millis
    // Each round idles the main looper, checks for a value, then sleeps 20 ms so replies on other
    // threads can arrive. With the default 5000 ms that is at most about 250 rounds. On timeout it
    // returns null instead of throwing.
    while (System.currentTimeMillis() < end) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    return null
}
