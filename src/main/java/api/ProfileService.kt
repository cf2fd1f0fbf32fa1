/*
 * Declares one Retrofit call that uploads a request body as a location's image.
 */
package api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileService {

    @PUT("v1/locations/{id}/image")
    suspend fun updateLocationImage(@Path("id") id: Long, @Body image: RequestBody)
}
