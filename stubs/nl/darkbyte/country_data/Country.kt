// Stands in for the country_data library's country type and list (nl.darkbyte), which no registry serves.
package nl.darkbyte.country_data

import java.util.Locale

/**
 * A country by its lower-case ISO 3166 alpha-2 code, e.g. "nl", named in the default locale.
 */
data class Country(val code: String, val name: String) {
    fun displayName(): String = name
}

object Countries {

    /** Stands for a code that names no country. */
    val unknown = Country("xx", "Unknown")

    val all: List<Country> by lazy {
        listOf(unknown) + Locale.getISOCountries().map { Country(it.lowercase(), Locale("", it).displayCountry) }
    }

    /** The country with [code] in either case; [unknown] for any other code. */
    fun fromCode(code: String?): Country = all.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: unknown
}
