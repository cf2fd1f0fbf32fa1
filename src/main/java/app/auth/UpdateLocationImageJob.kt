package app.auth

import mi.a0_2
import nu.veldezo.sportid.data.repository.SportIdRepository

class UpdateLocationImageJob(private val repository: SportIdRepository, private val locationId: Long, private val image: a0_2) {
    /**
     * Passes locationId and image straight through and returns the service result.
     */
    suspend operator fun invoke() = repository.profileService.updateLocationImage(
        id = locationId,
        image = image,
    )
}
