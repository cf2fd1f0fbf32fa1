/*
 * Room access to points of interest for each race and event, read in position order and replaced
 * as a whole.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import nu.veldezo.event_core.data.model.Poi;

@Dao
public abstract class PoiDao {

    @Query("SELECT poi FROM pois WHERE raceId = :raceId AND eventId = :eventId ORDER BY position")
    public abstract LiveData<List<Poi>> getPois(long raceId, long eventId);

    @Query("DELETE FROM pois WHERE raceId = :raceId AND eventId = :eventId")
    abstract void delete(long raceId, long eventId);

    @Insert
    abstract void insertAll(List<PoiEntity> pois);

    @Transaction
    public void replace(long raceId, long eventId, List<PoiEntity> pois) {
        delete(raceId, eventId);
        insertAll(pois);
    }
}
