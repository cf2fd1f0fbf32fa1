/*
 * Declares the Retrofit endpoints for login, logout, registration, verification resend, password
 * reset and change, and avatar changes, each as a suspend call. Most send a string map as the
 * request body, so the callers fix the field names and this interface does not check them.
 */
package api

import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthService {

    @POST("v1/login")
    suspend fun loginV1(@Body body: Map<String, String>): UserToken

    @POST("v2/login")
    suspend fun loginV2(@Body body: Map<String, String>): UserToken

    @POST("v1/logout")
    suspend fun logoutV1(@Body body: Map<String, String>)

    @POST("v2/logout")
    suspend fun logoutV2(@Body body: Map<String, String>)

    @POST("v1/register")
    suspend fun registerV1(@Body body: Map<String, String>): UserToken

    @POST("v2/register")
    suspend fun registerV2(@Body body: Map<String, String>): UserToken

    @POST("v1/verification/resend")
    suspend fun resendVerification(@Body body: Map<String, String>)

    @POST("v1/password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>)

    @PUT("v1/user/password")
    suspend fun updatePassword(@Body body: Map<String, String>): UserToken

    /**
     * The avatar calls return Response, so a non-success HTTP status comes back for the caller to
     * inspect instead of being thrown.
     */
    @PUT("v1/user/avatar")
    suspend fun updateAvatar(@Body body: Map<String, String>): Response<User>

    @POST("v1/user/avatar")
    suspend fun uploadAvatar(@Body image: RequestBody): Response<User>
}
