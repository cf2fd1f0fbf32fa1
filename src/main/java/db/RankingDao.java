/*
 * Room access to rankings: one ranking observed by id, and blocking lists for an event or a race
 * ordered by id. The database is built without main-thread queries, so Room rejects the list reads
 * on the main thread; insertAll replaces by id.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nu.veldezo.event_core.data.model.Ranking;

@Dao
public interface RankingDao {

    @Query("SELECT ranking FROM rankings WHERE id = :id")
    LiveData<Ranking> observe(long id);

    @Query("SELECT ranking FROM rankings WHERE eventId = :eventId ORDER BY id")
    List<Ranking> getByEvent(long eventId);

    @Query("SELECT ranking FROM rankings WHERE raceId = :raceId ORDER BY id")
    List<Ranking> getByRace(long raceId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RankingEntity> rankings);
}
