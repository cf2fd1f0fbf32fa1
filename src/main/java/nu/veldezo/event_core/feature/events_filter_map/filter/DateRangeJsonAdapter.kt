/*
 * Reads and writes DateRange as a JSON object with keys start, end and isPreset. fromJson records
 * which optional keys appeared in a bit mask. If every optional key appeared, it calls the normal
 * constructor. Otherwise it calls the Kotlin defaults constructor with the mask, so missing keys
 * take their declared defaults.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class DateRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DateRange>() {
    /**
     * selectName returns indexes in this order, which the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter<ZonedDateTime>(
            ZonedDateTime::class.java,
            emptySet(), "start"
        )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(
            ZonedDateTime::class.java,
            emptySet(), "end"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "isPreset"
    )

    /**
     * Looked up once by reflection and reused; volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<DateRange>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DateRange)"

    override fun fromJson(reader: JsonReader): DateRange {
        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        // Starts as false so the primitive constructor argument is never null when the key is
        // absent.
        var isPreset: Boolean? = false

        // Bit 1 stands for end and bit 2 for isPreset; a set bit means the value was absent and
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)

                // An explicit JSON null still counts as present and clears bit 1.
                1 -> end = nullableZonedDateTimeAdapter.fromJson(reader).also { mask0 = mask0 and 2.inv() }
                2 -> isPreset = (booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPreset", "isPreset", reader)).also { b ->
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside options are skipped with their values, so extra keys never
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, so both end and isPreset were read. For example,
        // {"start":…,"end":null} leaves the mask at -3, which takes the else branch.
        val result = if (mask0 == -7) {
            DateRange(
                start = start
                    ?: throw Util.missingProperty("start", "start", reader),
                end = end,
                isPreset = isPreset!!
            )
        } else {
            // This is the synthetic constructor: the three fields, the int mask and the marker
            // argument.
            val localConstructor = constructorRef
                ?: DateRange::class.java.getDeclaredConstructor(
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // A missing start throws here, because start has no default.
            localConstructor.newInstance(
                start ?: throw Util.missingProperty("start", "start", reader),
                end,
                isPreset,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: DateRange?) {
        // Null is rejected here; only a nullSafe wrapper accepts it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written every time, in the same order as options.
        writer.name("start")
        zonedDateTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableZonedDateTimeAdapter.toJson(writer, value.end)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value.isPreset)
        writer.endObject()
    }
}
