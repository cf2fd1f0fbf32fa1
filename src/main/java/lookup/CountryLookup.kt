package lookup

import nl.darkbyte.country_data.Countries
import nl.darkbyte.country_data.Country

object CountryLookup {

    /** The country with [code]; the unknown country, code "xx", when none has it. */
    fun findCountry(code: String?): Country = Countries.fromCode(code)

    fun allCountries(): List<Country> = Countries.all
}
