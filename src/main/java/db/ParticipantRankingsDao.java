/*
 * Room access to one RankingsListData per participant in participant_rankings. The LiveData emits
 * null until a row exists, and save replaces the row by participant id.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import rankings.RankingsListData;

@Dao
public interface ParticipantRankingsDao {

    @Query("SELECT rankings FROM participant_rankings WHERE participantId = :participantId")
    LiveData<RankingsListData> getRankings(long participantId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ParticipantRankingsEntity rankings);
}
