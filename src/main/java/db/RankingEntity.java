/*
 * Row of rankings keyed by id, with raceId and eventId indexed for the two list queries; ranking
 * is stored as JSON through ParticipantConverters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Ranking;

@Entity(tableName = "rankings", indices = {@Index("raceId"), @Index("eventId")})
public class RankingEntity {

    @PrimaryKey
    public long id;

    public long raceId;

    public long eventId;

    @NonNull
    public Ranking ranking;

    public RankingEntity(long id, long raceId, long eventId, @NonNull Ranking ranking) {
        this.id = id;
        this.raceId = raceId;
        this.eventId = eventId;
        this.ranking = ranking;
    }
}
