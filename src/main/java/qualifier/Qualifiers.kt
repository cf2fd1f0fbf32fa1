/*
 * Koin qualifiers; the Moshi qualifier is the same named sportId qualifier.
 */
package qualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

fun sportIdQualifier(): Qualifier = named("sportId")

fun moshiQualifier(): Qualifier = sportIdQualifier()
