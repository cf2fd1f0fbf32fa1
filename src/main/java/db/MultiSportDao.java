/*
 * Room access to one RankingsData per participant in participant_multisport. The LiveData emits
 * null until a row exists, and save replaces the row with the same participant id.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import rankings.RankingsData;

@Dao
public interface MultiSportDao {

    @Query("SELECT statuses FROM participant_multisport WHERE participantId = :participantId")
    LiveData<RankingsData> getMultiSportStatuses(long participantId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(MultiSportEntity statuses);
}
