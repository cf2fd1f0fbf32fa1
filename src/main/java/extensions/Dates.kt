/*
 * Formats a date in the default locale's style, such as SHORT or LONG.
 */
package extensions

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun LocalDate.formatted(style: FormatStyle): String =
    DateTimeFormatter.ofLocalizedDate(style).format(this)
