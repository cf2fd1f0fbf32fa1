package api

import logging.Logger
import network.ApiResult
import util.dataOrNull

/**
 * Handles the outcome of a fetch whose data the repository has already stored: a failure is
 * logged, and the data (null on failure) is returned.
 */
fun <T> handleResult(result: ApiResult<T>): T? {
    if (result is ApiResult.Error) {
        Logger.debug("Request failed: ${result.error}")
    }
    return result.dataOrNull()
}
