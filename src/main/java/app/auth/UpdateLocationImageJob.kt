/*
 * Sends an already built image body to the profile service for the given location id and returns
 * the call's result unchanged.
 */
package app.auth

import okhttp3.RequestBody
import nu.veldezo.sportid.data.repository.SportIdRepository

class UpdateLocationImageJob(private val repository: SportIdRepository, private val locationId: Long, private val image: RequestBody) {
    suspend operator fun invoke() = repository.profileService.updateLocationImage(
        id = locationId,
        image = image,
    )
}
