/*
 * Unwraps an ApiResult to its data, logging failures at debug level first.
 */
package api

import logging.Logger
import network.ApiResult
import util.dataOrNull

fun <T> handleResult(result: ApiResult<T>): T? {
    if (result is ApiResult.Error) {
        Logger.debug("Request failed: ${result.error}")
    }
    return result.dataOrNull()
}
