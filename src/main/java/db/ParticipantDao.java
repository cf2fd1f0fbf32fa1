/*
 * Room access to single participants and to the followed participants of one race.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nu.veldezo.event_core.data.model.Participant;

@Dao
public interface ParticipantDao {

    /**
     * Returns only rows with following set, ordered by id, so the race's unfollowed participants
     * never appear.
     */
    @Query("SELECT participant FROM participants WHERE raceId = :raceId AND following = 1 ORDER BY id")
    LiveData<List<Participant>> getByRace(long raceId);

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT participant FROM participants WHERE id = :id")
    LiveData<Participant> observe(long id);

    /**
     * REPLACE rewrites the whole row, following flag included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ParticipantEntity participant);
}
