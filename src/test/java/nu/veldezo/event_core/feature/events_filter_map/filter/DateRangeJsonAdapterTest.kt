/*
 * Builds a Moshi instance with an ISO-8601 ZonedDateTime adapter, then checks the DateRange
 * adapter for defaults, an exact round trip and a missing required field.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.ZonedDateTime

/** The events filter's date range, read and written through the adapter that Moshi finds for it. */
class DateRangeJsonAdapterTest {
    /**
     * Moshi has no built-in adapter for java.time types, so one is registered that reads with
     * parse and writes with toString.
     */
    private val adapter = Moshi.Builder()
        .add(ZonedDateTime::class.java, object : JsonAdapter<ZonedDateTime>() {
            override fun fromJson(reader: JsonReader): ZonedDateTime = ZonedDateTime.parse(reader.nextString())
            override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
                writer.value(value.toString())
            }
        })
        .build()
        .adapter(DateRange::class.java)

    @Test
    fun `absent end and isPreset take their defaults`() {
        // The unknown key is skipped rather than rejected.
        val range = adapter.fromJson("""{"start":"2026-05-01T09:00Z","unknown":1}""")!!

        assertEquals(ZonedDateTime.parse("2026-05-01T09:00Z"), range.start)
        assertNull(range.end)
        assertFalse(range.isPreset)
    }

    @Test
    fun `a range written and read back is the same`() {
        val range = DateRange(ZonedDateTime.parse("2026-05-01T09:00Z"), ZonedDateTime.parse("2026-05-03T18:00Z"), true)

        val json = adapter.toJson(range)

        // Fields are written in declaration order, and ZonedDateTime.toString leaves out seconds
        // that are zero, which matches the input text.
        assertEquals("""{"start":"2026-05-01T09:00Z","end":"2026-05-03T18:00Z","isPreset":true}""", json)
        assertEquals(range, adapter.fromJson(json))
    }

    @Test(expected = JsonDataException::class)
    fun `a range without start is refused`() {
        // end may be null and isPreset is present, yet a missing start makes Moshi throw
        // JsonDataException.
        adapter.fromJson("""{"end":null,"isPreset":true}""")
    }
}
