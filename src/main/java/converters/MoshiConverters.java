/*
 * Room type converters that store User values as JSON text through a supplied Moshi. The generic
 * toJson and fromJson also serve other converters for any type. Null passes through as null in
 * both directions.
 */
package converters;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;
import nu.veldezo.sportid.data.model.User;

/**
 * Room cannot create this class itself, so an instance has to be handed to the database builder.
 */
@ProvidedTypeConverter
public class MoshiConverters {

    private final Moshi moshi;

    public MoshiConverters(Moshi moshi) {
        this.moshi = moshi;
    }

    @TypeConverter
    public String fromUser(User value) {
        return toJson(User.class, value);
    }

    @TypeConverter
    public User toUser(String json) {
        return fromJson(User.class, json);
    }

    public <T> String toJson(Type type, T value) {
        return value == null ? null : moshi.<T>adapter(type).toJson(value);
    }

    public <T> T fromJson(Type type, String json) {
        if (json == null) return null;
        try {
            return moshi.<T>adapter(type).fromJson(json);
        } catch (IOException e) {
            // Unreadable stored JSON becomes an unchecked exception, so the query that reads it
            // fails instead of returning null.
            throw new IllegalStateException("Stored JSON can't be read: " + json, e);
        }
    }
}
