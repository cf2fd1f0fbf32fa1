/*
 * Wraps a suspend call's outcome as Success or Error; HTTP failures keep their status code, and
 * other exceptions give a default NetworkError.
 */
package network

import kotlinx.coroutines.CancellationException
import nu.veldezo.shared.data.model.NetworkError
import retrofit2.HttpException

sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val error: NetworkError) : ApiResult<Nothing>()
}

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
