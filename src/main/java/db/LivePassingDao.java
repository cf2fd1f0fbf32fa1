/*
 * Room access to live_passings: it reads one race's passings ordered by participant and then
 * timing loop, and its insert replaces the row for the same participant and loop.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nu.veldezo.event_core.data.model.GpsPassing;

@Dao
public interface LivePassingDao {

    @Query("SELECT passing FROM live_passings WHERE raceId = :raceId ORDER BY participantId, timingLoopId")
    LiveData<List<GpsPassing>> getByRace(long raceId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LivePassingEntity passing);
}
