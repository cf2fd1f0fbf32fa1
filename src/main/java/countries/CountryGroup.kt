package countries

import nl.darkbyte.country_data.Country

/**
 * A titled group of the country list; when expanded its countries are listed below it.
 */
data class CountryGroup(
    val title: String,
    @JvmField val countries: List<Country>,
    @JvmField val expanded: Boolean = false
)
