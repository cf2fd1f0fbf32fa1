package profile

import nu.veldezo.event_core.data.model.Profile

/**
 * A fetched profile, and whether its settings still have to be moved to the event settings.
 */
sealed class ProfileResult {
    abstract val profile: Profile

    data class Migrated(override val profile: Profile) : ProfileResult()

    data class PendingMigration(override val profile: Profile) : ProfileResult()
}
