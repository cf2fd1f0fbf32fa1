/*
 * Forwards country lookups by code, which may be null, to Countries.
 */
package lookup

import nl.darkbyte.country_data.Countries
import nl.darkbyte.country_data.Country

object CountryLookup {

    fun findCountry(code: String?): Country = Countries.fromCode(code)

    fun allCountries(): List<Country> = Countries.all
}
