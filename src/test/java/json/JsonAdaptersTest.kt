package json

import com.squareup.moshi.Moshi
import java.time.ZonedDateTime
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonAdaptersTest {

    private val moshi = Moshi.Builder()
        .add(JsonAdapters)
        .add(Date::class.java, IsoDateJsonAdapter().nullSafe())
        .build()

    @Test
    fun `a zoned date-time reads and writes as ISO-8601 with its offset`() {
        val adapter = moshi.adapter(ZonedDateTime::class.java)

        val time = adapter.fromJson("\"2024-05-12T09:30:00+02:00\"")!!

        assertEquals(ZonedDateTime.parse("2024-05-12T07:30:00Z").toInstant(), time.toInstant())
        assertEquals("\"2024-05-12T09:30:00+02:00\"", adapter.toJson(time))
        assertNull(adapter.fromJson("null"))
    }

    @Test
    fun `a date reads any offset and writes back in UTC`() {
        val adapter = moshi.adapter(Date::class.java)

        val date = adapter.fromJson("\"2024-05-12T09:30:00+02:00\"")!!

        assertEquals("\"2024-05-12T07:30:00Z\"", adapter.toJson(date))
        assertEquals(date, adapter.fromJson(adapter.toJson(date)))
    }
}
