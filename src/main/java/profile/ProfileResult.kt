/*
 * A profile tagged as either migrated or still pending migration; both cases carry the profile.
 */
package profile

import nu.veldezo.event_core.data.model.Profile

sealed class ProfileResult {
    abstract val profile: Profile

    data class Migrated(override val profile: Profile) : ProfileResult()

    data class PendingMigration(override val profile: Profile) : ProfileResult()
}
