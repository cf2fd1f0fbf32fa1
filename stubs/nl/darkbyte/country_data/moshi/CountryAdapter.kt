// Stands in for the country_data library's Moshi adapter (nl.darkbyte), which no registry serves.
package nl.darkbyte.country_data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.darkbyte.country_data.Countries
import nl.darkbyte.country_data.Country

/**
 * Writes a [Country] as its code and reads it back from one.
 */
class CountryAdapter {

    @ToJson
    fun toJson(country: Country): String = country.code

    @FromJson
    fun fromJson(code: String): Country = Countries.fromCode(code)
}
