/*
 * Object-style access to safeCall and the dataOrNull extension, forwarding both.
 */
package network

import util.dataOrNull

object ApiResults {

    suspend fun <T> safeCall(call: suspend () -> T): ApiResult<T> = network.safeCall(call)

    fun <T> dataOrNull(result: ApiResult<T>): T? = result.dataOrNull()
}
