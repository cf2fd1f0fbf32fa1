/*
 * Row of participants keyed by id, with raceId and eventId indexed for the race and event filters.
 * Room stores following as 0 or 1, which is what the following = 1 filters in ParticipantDao and
 * FollowingDao test; participant is the model converted to JSON.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Participant;

@Entity(tableName = "participants", indices = {@Index("raceId"), @Index("eventId")})
public class ParticipantEntity {

    @PrimaryKey
    public long id;

    public long raceId;

    public long eventId;

    public boolean following;

    @NonNull
    public Participant participant;

    public ParticipantEntity(long id, long raceId, long eventId, boolean following, @NonNull Participant participant) {
        this.id = id;
        this.raceId = raceId;
        this.eventId = eventId;
        this.following = following;
        this.participant = participant;
    }
}
