/*
 * Room access to per-event settings keyed by event id, plus a LiveData view that wraps each
 * settings value in EventSettingsData.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.jvm.functions.Function1;
import model.EventSettingsData;
import nu.veldezo.event_core.data.model.EventSettings;

@Dao
public abstract class EventSettingsDao {

    /**
     * Each emission, including null while no row exists, passes through the EventSettingsData
     * constructor on the main thread.
     */
    public LiveData<EventSettingsData> getEventSettings(long eventId) {
        return Transformations.map(observe(eventId), (Function1<EventSettings, EventSettingsData>) EventSettingsData::new);
    }

    @Query("SELECT settings FROM event_settings WHERE eventId = :eventId")
    public abstract LiveData<EventSettings> observe(long eventId);

    /**
     * Blocking query that returns null when no row matches; Room rejects it on the main thread by
     * default.
     */
    @Query("SELECT settings FROM event_settings WHERE eventId = :eventId")
    public abstract EventSettings get(long eventId);

    /**
     * Saving for an eventId that already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void save(EventSettingsEntity settings);
}
