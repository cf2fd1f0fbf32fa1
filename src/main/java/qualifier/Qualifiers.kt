package qualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The Koin qualifier of SportId's own instances (its Moshi and Retrofit). */
fun sportIdQualifier(): Qualifier = named("sportId")

/** The qualifier under which SportId's Moshi is registered. */
fun moshiQualifier(): Qualifier = sportIdQualifier()
