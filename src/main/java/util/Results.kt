package util

import network.ApiResult
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken

/**
 * Reads data or error out of an ApiResult, giving null when the result is the other case.
 */
fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiResult.Success)?.data

fun ApiResult<*>.errorOrNull(): NetworkError? = (this as? ApiResult.Error)?.error

fun ApiResult<UserToken>.extractUser(): User? = dataOrNull()?.user
