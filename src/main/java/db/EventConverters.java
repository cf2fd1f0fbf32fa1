/*
 * Room type converters that store Event, Race and Poi values as JSON text. Each pair of methods
 * delegates to one MoshiConverters, so nulls pass through and unreadable JSON throws
 * IllegalStateException.
 */
package db;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.squareup.moshi.Moshi;

import converters.MoshiConverters;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.Race;

/**
 * Room cannot create this class itself, since it needs a Moshi, so an instance has to be supplied
 * to the database builder.
 */
@ProvidedTypeConverter
public class EventConverters {

    private final MoshiConverters json;

    public EventConverters(Moshi moshi) {
        // A private MoshiConverters built from the same Moshi provides the shared null handling
        // and the read-failure exception.
        this.json = new MoshiConverters(moshi);
    }

    @TypeConverter
    public String fromEvent(Event value) {
        return json.toJson(Event.class, value);
    }

    @TypeConverter
    public Event toEvent(String value) {
        return json.fromJson(Event.class, value);
    }

    @TypeConverter
    public String fromRace(Race value) {
        return json.toJson(Race.class, value);
    }

    @TypeConverter
    public Race toRace(String value) {
        return json.fromJson(Race.class, value);
    }

    @TypeConverter
    public String fromPoi(Poi value) {
        return json.toJson(Poi.class, value);
    }

    @TypeConverter
    public Poi toPoi(String value) {
        return json.fromJson(Poi.class, value);
    }
}
