/*
 * Sets or clears the user's avatar, saves any user found in the response body, and returns the raw
 * HTTP response so callers can check its status.
 */
package app.auth

import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.repository.SportIdRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class UpdateAvatarJob(private val avatar: ByteArray?, private val repository: SportIdRepository) {
    suspend operator fun invoke(): Response<User> {
        // Without image data the avatar is cleared, otherwise the bytes are uploaded
        val apiResponse = when (val bytes = avatar) {
            null -> repository.authService.updateAvatar(mapOf("avatar_base64" to ""))
            else -> repository.authService.uploadAvatar(bytes.toRequestBody("image/*".toMediaTypeOrNull()))
        }

        // An error response or an empty body gives null here, so saving is skipped but the
        // response is still returned.
        apiResponse.body()?.let {
            repository.saveUser(it)
        }

        return apiResponse
    }
}
