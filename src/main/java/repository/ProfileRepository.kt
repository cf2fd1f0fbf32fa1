/*
 * Keeps the user's profile for the current event. Every server reply that returns a profile goes
 * through save, which writes the profile, and its event settings when present, to the local DAOs.
 * The observable streams read back from profileDao. refreshProfile also classifies the profile as
 * pending migration or migrated, and clears the cached profile on a 401 reply.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import api.EventProfileService
import config.EventConfig
import db.EventSettingsDao
import db.EventSettingsEntity
import db.ProfileDao
import db.ProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import network.ApiResult
import network.safeCall
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.ProfileState
import profile.ProfileResult

class ProfileRepository(
    private val service: EventProfileService,
    private val profileDao: ProfileDao,
    private val eventSettingsDao: EventSettingsDao
) {
    /**
     * This is a getter, so each read builds a new observation for whatever event id is current at
     * that moment. getProfile and observeProfile return it unchanged.
     */
    val profileStream: LiveData<Profile?>
        get() = profileDao.observe(EventConfig.eventId())

    fun getProfile(): LiveData<Profile?> = profileStream

    fun observeProfile(): LiveData<Profile?> = profileStream

    /**
     * Emits Loading first, then maps each cached value: null becomes NoProfile, and anything else
     * becomes Profile.
     */
    val profileFlow: Flow<ProfileState>
        get() = profileStream.asFlow()
            .map { profile -> if (profile == null) ProfileState.NoProfile else ProfileState.Profile(profile) }
            .onStart { emit(ProfileState.Loading) }

    suspend fun refreshProfile(): ApiResult<ProfileResult> {
        val eventId = EventConfig.eventId()
        val result = safeCall {
            val profile = save(eventId, service.getProfile(eventId))
            // A profile whose event settings lack an id is reported as PendingMigration, otherwise
            // as Migrated. The profile is saved in both cases.
            if (profile.eventSettings?.id == null) ProfileResult.PendingMigration(profile) else ProfileResult.Migrated(profile)
        }
        // Only a 401 error clears the cached profile, after which profileDao observers can see no
        // profile. Other errors leave the cache as it was.
        if (result is ApiResult.Error && result.error.code == 401) {
            withContext(Dispatchers.IO) { profileDao.clear() }
        }
        return result
    }

    suspend fun retrieveProfileFromApi(): ApiResult<ProfileResult> = refreshProfile()

    suspend fun completeSetup(role: ProfileRole): ApiResult<Profile> {
        val eventId = EventConfig.eventId()
        return safeCall { save(eventId, service.completeSetup(eventId, mapOf("role" to role))) }
    }

    /**
     * These wrappers each build a one-key body such as {"newsletter": true}. updateProfile and
     * updateEventSettings send their body unchanged to the same profile update call.
     */
    suspend fun updateNewsletter(enabled: Boolean): ApiResult<Profile> = update(mapOf("newsletter" to enabled))

    suspend fun updateIsPrivate(isPrivate: Boolean): ApiResult<Profile> = update(mapOf("is_private" to isPrivate))

    suspend fun updateGpsEnabled(enabled: Boolean): ApiResult<Profile> = update(mapOf("gps_enabled" to enabled))

    suspend fun updateProfile(body: Map<String, Any>): ApiResult<Profile> = update(body)

    suspend fun updateEventSettings(body: Map<String, Any>): ApiResult<Profile> = update(body)

    suspend fun fetchActiveEvents(): ApiResult<List<Event>> = safeCall { service.getActiveEvents() }

    suspend fun connectStartNumber(startNumber: String): ApiResult<Profile> {
        val eventId = EventConfig.eventId()
        return safeCall { save(eventId, service.connectStartNumber(eventId, mapOf("start_number" to startNumber))) }
    }

    suspend fun unlinkStartNumber(): ApiResult<Profile> {
        val eventId = EventConfig.eventId()
        return safeCall { save(eventId, service.unlinkStartNumber(eventId)) }
    }

    private suspend fun update(body: Map<String, Any>): ApiResult<Profile> {
        val eventId = EventConfig.eventId()
        return safeCall { save(eventId, service.updateProfile(eventId, body)) }
    }

    /**
     * Runs on the IO dispatcher and returns the profile it was given, so callers get back the
     * saved value. Cached event settings are left alone when the profile carries none.
     */
    private suspend fun save(eventId: Long, profile: Profile): Profile = withContext(Dispatchers.IO) {
        profileDao.save(ProfileEntity(eventId, profile))
        profile.eventSettings?.let { eventSettingsDao.save(EventSettingsEntity(eventId, it)) }
        profile
    }
}
