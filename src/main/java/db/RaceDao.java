/*
 * Room access to races: one race by id, or all of an event's races ordered by id, both as
 * LiveData. insertAll replaces rows with matching ids.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nu.veldezo.event_core.data.model.Race;

@Dao
public interface RaceDao {

    @Query("SELECT race FROM races WHERE id = :id")
    LiveData<Race> getRace(long id);

    @Query("SELECT race FROM races WHERE eventId = :eventId ORDER BY id")
    LiveData<List<Race>> getRaces(long eventId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RaceEntity> races);
}
