package network

import util.dataOrNull

/** [safeCall] and [dataOrNull] for callers that reach them through one object. */
object ApiResults {

    suspend fun <T> safeCall(call: suspend () -> T): ApiResult<T> = network.safeCall(call)

    fun <T> dataOrNull(result: ApiResult<T>): T? = result.dataOrNull()
}
