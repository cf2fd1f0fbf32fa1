package network

import kotlinx.coroutines.CancellationException
import nu.veldezo.shared.data.model.NetworkError
import retrofit2.HttpException

/**
 * The outcome of an API call: its data, or the error it failed with.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val error: NetworkError) : ApiResult<Nothing>()
}

/**
 * Runs an API call and turns its outcome into an [ApiResult]. An HTTP error keeps its status
 * code; a call that got no response (no connection, timeout) fails without one.
 */
suspend fun <T> safeCall(call: suspend () -> T): ApiResult<T> =
    try {
        ApiResult.Success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        ApiResult.Error(NetworkError(code = e.code()))
    } catch (e: Exception) {
        ApiResult.Error(NetworkError())
    }
