/*
 * Room queries on the events table, where each Event is stored under its id.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nu.veldezo.event_core.data.model.Event;

@Dao
public interface EventDao {

    /**
     * The LiveData re-queries whenever the table changes and holds null while no row matches.
     */
    @Query("SELECT event FROM events WHERE id = :id")
    LiveData<Event> eventCurrent(long id);

    /**
     * Blocking query that returns null when no row matches; Room rejects it on the main thread by
     * default.
     */
    @Query("SELECT event FROM events WHERE id = :id")
    Event getEvent(long id);

    @Query("SELECT event FROM events ORDER BY id")
    LiveData<List<Event>> getEvents();

    /**
     * Rows with an existing id are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EventEntity> events);
}
