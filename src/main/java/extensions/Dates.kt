package extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date as the default locale writes it in [style], e.g. SHORT gives "3/14/25" in the US. */
fun LocalDate.formatted(style: FormatStyle): String =
    DateTimeFormatter.ofLocalizedDate(style).format(this)
