/*
 * Row of pois keyed by event, race and position. position also orders getPois, so it must be
 * unique within one race and event.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import nu.veldezo.event_core.data.model.Poi;

@Entity(tableName = "pois", primaryKeys = {"eventId", "raceId", "position"})
public class PoiEntity {

    public long eventId;

    public long raceId;

    public int position;

    @NonNull
    public Poi poi;

    public PoiEntity(long eventId, long raceId, int position, @NonNull Poi poi) {
        this.eventId = eventId;
        this.raceId = raceId;
        this.position = position;
        this.poi = poi;
    }
}
