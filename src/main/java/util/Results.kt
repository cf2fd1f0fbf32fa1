package util

import network.ApiResult
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken

/** The data of a successful call, or null when the call failed. */
fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiResult.Success)?.data

/** The error of a failed call, or null when the call succeeded. */
fun ApiResult<*>.errorOrNull(): NetworkError? = (this as? ApiResult.Error)?.error

/** The account from a successful SportId call, or null when the call failed. */
fun ApiResult<UserToken>.extractUser(): User? = dataOrNull()?.user
