/*
 * Moshi adapter methods for ZonedDateTime strings and for polymorphic timeline entries
 * (ListUpdate), where the object's type field names the subtype. Reading picks the subtype adapter
 * by that field, and writing serializes with the subtype adapter and adds the field back.
 */
package json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.ListUpdate

object JsonAdapters {

    @FromJson
    fun zonedDateTimeFromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

    /**
     * ISO_OFFSET_DATE_TIME writes only the offset, so a bracketed region ID accepted by the parser
     * is dropped on output.
     */
    @ToJson
    fun zonedDateTimeToJson(value: ZonedDateTime): String =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)

    @FromJson
    fun listUpdateFromJson(
        reader: JsonReader,
        featured: JsonAdapter<ListUpdate.Featured>,
        general: JsonAdapter<ListUpdate.General>,
        started: JsonAdapter<ListUpdate.ParticipantStarted>,
        finished: JsonAdapter<ListUpdate.ParticipantFinished>,
        selfie: JsonAdapter<ListUpdate.Selfie>
    ): ListUpdate {
        // The entry is read into a map first so type can be checked wherever it appears in the
        // object.
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("A timeline entry is not an object at ${reader.path}")
        // A missing type yields null and falls into the throwing branch.
        val adapter: JsonAdapter<out ListUpdate> = when (val type = json["type"]) {
            TYPE_FEATURED -> featured
            TYPE_GENERAL -> general
            TYPE_STARTED -> started
            TYPE_FINISHED -> finished
            TYPE_SELFIE -> selfie
            else -> throw JsonDataException("Unknown timeline entry type $type at ${reader.path}")
        }
        return adapter.fromJsonValue(json)!!
    }

    @ToJson
    fun listUpdateToJson(
        writer: JsonWriter,
        value: ListUpdate,
        featured: JsonAdapter<ListUpdate.Featured>,
        general: JsonAdapter<ListUpdate.General>,
        started: JsonAdapter<ListUpdate.ParticipantStarted>,
        finished: JsonAdapter<ListUpdate.ParticipantFinished>,
        selfie: JsonAdapter<ListUpdate.Selfie>
    ) {
        // This when must cover every ListUpdate subtype to compile, so a new subtype also needs a
        // branch here and in the reader.
        val (type, json) = when (value) {
            is ListUpdate.Featured -> TYPE_FEATURED to featured.toJsonValue(value)
            is ListUpdate.General -> TYPE_GENERAL to general.toJsonValue(value)
            is ListUpdate.ParticipantStarted -> TYPE_STARTED to started.toJsonValue(value)
            is ListUpdate.ParticipantFinished -> TYPE_FINISHED to finished.toJsonValue(value)
            is ListUpdate.Selfie -> TYPE_SELFIE to selfie.toJsonValue(value)
        }
        // Each subtype must serialize to an object; type is added last and replaces any type key
        // the subtype adapter wrote.
        writer.jsonValue((json as Map<*, *>) + ("type" to type))
    }

    /**
     * Reading and writing share these wire names, so they must stay stable.
     */
    private const val TYPE_FEATURED = "featured"
    private const val TYPE_GENERAL = "general"
    private const val TYPE_STARTED = "participant_started"
    private const val TYPE_FINISHED = "participant_finished"
    private const val TYPE_SELFIE = "selfie"
}
