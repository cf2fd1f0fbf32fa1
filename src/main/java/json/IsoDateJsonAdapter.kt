/*
 * Moshi adapter for Date: it reads strings that carry an explicit offset or Z and writes the
 * instant in UTC with Z.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class IsoDateJsonAdapter : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader): Date =
        Date.from(OffsetDateTime.parse(reader.nextString()).toInstant())

    override fun toJson(writer: JsonWriter, value: Date?) {
        // Only non-null dates can be written; a null throws at value!!.
        writer.value(DateTimeFormatter.ISO_INSTANT.format(value!!.toInstant()))
    }
}
