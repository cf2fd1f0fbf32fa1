/*
 * Row of the events table: an id key and the whole Event, stored through the registered type
 * converters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Event;

@Entity(tableName = "events")
public class EventEntity {

    @PrimaryKey
    public long id;

    /**
     * Non-null, so the Event must be present in every row.
     */
    @NonNull
    public Event event;

    public EventEntity(long id, @NonNull Event event) {
        this.id = id;
        this.event = event;
    }
}
