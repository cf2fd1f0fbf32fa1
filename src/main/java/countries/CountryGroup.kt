/*
 * A titled group of countries with an expanded flag that defaults to false.
 */
package countries

import nl.darkbyte.country_data.Country

data class CountryGroup(
    val title: String,
    @JvmField val countries: List<Country>,
    @JvmField val expanded: Boolean = false
)
