package network

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.model.NetworkError
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import util.dataOrNull
import util.errorOrNull

class ApiResultTest {

    @Test
    fun aReturnedValueIsTheData() = runBlocking {
        val result = safeCall { 42 }
        assertEquals(42, result.dataOrNull())
        assertNull(result.errorOrNull())
    }

    @Test
    fun anHttpErrorKeepsItsStatusCode() = runBlocking {
        val result = safeCall<Int> { throw HttpException(Response.error<Int>(404, "".toResponseBody())) }
        assertNull(result.dataOrNull())
        assertEquals(NetworkError(code = 404), result.errorOrNull())
    }

    @Test
    fun aCallWithoutResponseFailsWithoutCode() = runBlocking {
        val result = safeCall<Int> { throw IOException("no route") }
        assertEquals(NetworkError(), result.errorOrNull())
    }
}
