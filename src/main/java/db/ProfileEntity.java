/*
 * Row of profile keyed by event id, so each event keeps at most one profile, stored as JSON
 * through ParticipantConverters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Profile;

@Entity(tableName = "profile")
public class ProfileEntity {

    @PrimaryKey
    public long eventId;

    @NonNull
    public Profile profile;

    public ProfileEntity(long eventId, @NonNull Profile profile) {
        this.eventId = eventId;
        this.profile = profile;
    }
}
