/*
 * Row of participant_multisport keyed by participant id, with statuses stored as JSON text through
 * ParticipantConverters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import rankings.RankingsData;

@Entity(tableName = "participant_multisport")
public class MultiSportEntity {

    @PrimaryKey
    public long participantId;

    @NonNull
    public RankingsData statuses;

    public MultiSportEntity(long participantId, @NonNull RankingsData statuses) {
        this.participantId = participantId;
        this.statuses = statuses;
    }
}
