package json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Moshi adapter methods for the java.time types of the models, as ISO-8601 strings
 * (e.g. "2024-05-12T09:30:00+02:00").
 */
object JsonAdapters {

    @FromJson
    fun zonedDateTimeFromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

    @ToJson
    fun zonedDateTimeToJson(value: ZonedDateTime): String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
}
