package lookup

import com.squareup.moshi.Moshi
import nl.darkbyte.country_data.Country
import nl.darkbyte.country_data.moshi.CountryAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

class CountryLookupTest {

    @Test
    fun `codes are found in either case and any other code is the unknown country`() {
        assertEquals("nl", CountryLookup.findCountry("NL").code)
        assertEquals("xx", CountryLookup.findCountry("QQ").code)
        assertEquals("xx", CountryLookup.findCountry("").code)
    }

    @Test
    fun `a country is written to JSON as its code`() {
        val adapter = Moshi.Builder().add(CountryAdapter()).build().adapter(Country::class.java)

        assertEquals("\"de\"", adapter.toJson(CountryLookup.findCountry("DE")))
        assertEquals(CountryLookup.findCountry("de"), adapter.fromJson("\"DE\""))
    }
}
