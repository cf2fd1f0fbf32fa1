/*
 * One result line of a ranking, keyed by ranking id and position. The participant is stored as
 * JSON, and ResultDao reads the lines back in position order.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import nu.veldezo.event_core.data.model.Participant;

@Entity(tableName = "ranking_results", primaryKeys = {"rankingId", "position"})
public class RankingResultEntity {

    public long rankingId;

    public int position;

    @NonNull
    public Participant participant;

    public RankingResultEntity(long rankingId, int position, @NonNull Participant participant) {
        this.rankingId = rankingId;
        this.position = position;
        this.participant = participant;
    }
}
