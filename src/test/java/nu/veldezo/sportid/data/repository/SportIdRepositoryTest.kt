/*
 * Exercises the account repository end to end against an in-process server, with a fresh in-memory
 * Room database for each test. setUp must run in order: the app context and the session singleton
 * come first, then the server, then the database, whose converter shares the server's Moshi, and
 * then the repository built from the server's Retrofit services. The log-in and register jobs call
 * into the repository, and the test reads the stored user row straight from the table to see what
 * they saved. tearDown closes the database, stops the server and clears the session singleton, so
 * no test inherits another's state.
 */
package nu.veldezo.sportid.data.repository

import androidx.room.Room
import api.AuthService
import api.ProfileService
import app.auth.LoginV1Job
import app.auth.LoginV2Job
import app.auth.RegisterV2Job
import app.config.BuildInfo
import build.BuildProperties
import converters.MoshiConverters
import kotlinx.coroutines.runBlocking
import network.ApiResult
import network.SportIdRetrofit
import nu.veldezo.sportid.data.db.SportIdDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.Preferences
import retrofit2.HttpException
import session.SessionManager
import testing.TestServer
import util.extractUser

@RunWith(RobolectricTestRunner::class)
class SportIdRepositoryTest {

    private lateinit var server: TestServer
    private lateinit var database: SportIdDatabase
    private lateinit var repository: SportIdRepository

    @Before
    fun setUp() {
        appcontext.context = RuntimeEnvironment.getApplication()
        SessionManager.instance = SessionManager(Preferences.defaultPreferences)
        server = TestServer()
        // The converter uses the server's Moshi, so the user JSON written here is in the same
        // shape the API client parses. Main-thread queries are allowed because runBlocking runs
        // the DAO calls on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SportIdDatabase::class.java)
            .addTypeConverter(MoshiConverters(server.moshi))
            .allowMainThreadQueries()
            .build()
        val retrofit = SportIdRetrofit(server.sportIdApi)
        repository = SportIdRepository(
            retrofit.create(AuthService::class.java),
            retrofit.create(ProfileService::class.java),
            BuildInfo(BuildProperties("Test", "1.0", 1)),
            database.sportIdDao(),
        )
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
        SessionManager.instance = null
    }

    /**
     * Reads the raw JSON column of the first row and gives null when the table is empty, so a test
     * can tell that nothing was stored.
     */
    private fun storedUserJson(): String? =
        database.query("SELECT user FROM sportid_user", null).use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Runs the suspending block to completion and requires it to throw HttpException, returning
     * that exception's status code; the test fails if the block returns normally.
     */
    private fun httpCode(block: suspend () -> Unit): Int =
        assertThrows(HttpException::class.java) { runBlocking { block() } }.code()

    @Test
    fun `a wrong password is refused and stores nothing, the right one stores the user`() = runBlocking {
        // A wrong password is answered with 401, and the assertion after it shows that the failed
        // log-in wrote no user row.
        assertEquals(401, httpCode { LoginV2Job(repository, "runner@example.com", "wrong123")() })
        assertNull(storedUserJson())

        // The log-in still succeeds with spaces around the e-mail and after the password.
        val token = LoginV2Job(repository, " runner@example.com ", "secret123 ")()

        // Id 1 is the account the server already holds.
        assertEquals(1L, token.user.id)
        assertTrue(storedUserJson()!!.contains("runner@example.com"))
    }

    @Test
    fun `a registered account can log in and its e-mail can't register twice`() = runBlocking {
        val registered = RegisterV2Job(repository, "new@example.com", "newpass1", "2000-01-31", "BE", "Kim", "Walker")()

        // The new account gets id 2, the next after the existing account.
        assertEquals(2L, registered.user.id)
        // The same address in different case is refused with 409, so the duplicate check ignores
        // case.
        assertEquals(409, httpCode { RegisterV2Job(repository, "NEW@example.com", "other12", "2000-01-31", "BE", "Kim", "Walker")() })
        // Logging in with the new credentials returns the same user the registration returned.
        assertEquals(registered.user, LoginV1Job(repository, "new@example.com", "newpass1")().user)
    }

    @Test
    fun `a password change needs the current password and replaces it`() = runBlocking {
        // The session keeps the token, as the log-in's caller does.
        SessionManager.instance!!.signIn(LoginV1Job(repository, "runner@example.com", "secret123")().token)

        // Unlike the jobs, updatePassword does not throw: it returns an ApiResult, and a wrong
        // current password comes back as an Error carrying 403 with no user in it.
        val refused = repository.updatePassword("wrong123", "changed1")
        assertNull(refused.extractUser())
        assertEquals(403, (refused as ApiResult.Error).error.code)

        assertNotNull(repository.updatePassword("secret123", "changed1").extractUser())
        // Once the change succeeds, the old password gets 401 and only the new one logs in.
        assertEquals(401, httpCode { LoginV1Job(repository, "runner@example.com", "secret123")() })
        assertEquals(1L, LoginV1Job(repository, "runner@example.com", "changed1")().user.id)
    }
}
