/*
 * Row of participant_rankings keyed by participant id. rankings is stored as JSON text through
 * ParticipantConverters, so one save holds that participant's whole list.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import rankings.RankingsListData;

@Entity(tableName = "participant_rankings")
public class ParticipantRankingsEntity {

    @PrimaryKey
    public long participantId;

    @NonNull
    public RankingsListData rankings;

    public ParticipantRankingsEntity(long participantId, @NonNull RankingsListData rankings) {
        this.participantId = participantId;
        this.rankings = rankings;
    }
}
