/*
 * Row of races keyed by race id, with eventId indexed for getRaces; race is stored through the
 * database's registered type converters.
 */
package db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import nu.veldezo.event_core.data.model.Race;

@Entity(tableName = "races", indices = {@Index("eventId")})
public class RaceEntity {

    @PrimaryKey
    public long id;

    public long eventId;

    @NonNull
    public Race race;

    public RaceEntity(long id, long eventId, @NonNull Race race) {
        this.id = id;
        this.eventId = eventId;
        this.race = race;
    }
}
