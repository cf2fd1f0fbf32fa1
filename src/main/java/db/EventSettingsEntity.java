/*
 * Row of the event_settings table: one EventSettings value per event id.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.EventSettings;

@Entity(tableName = "event_settings")
public class EventSettingsEntity {

    /**
     * There is one row per event id, so saving again replaces that event's settings.
     */
    @PrimaryKey
    public long eventId;

    @NonNull
    public EventSettings settings;

    public EventSettingsEntity(long eventId, @NonNull EventSettings settings) {
        this.eventId = eventId;
        this.settings = settings;
    }
}
