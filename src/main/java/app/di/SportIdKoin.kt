package app.di

import coroutines.Symbol
import org.koin.core.Koin

/**
 * Gives access to the Koin instance of the SportId context.
 */
object SportIdKoin {

    val noValue = Symbol("NO_VALUE")

    /**
     * Throws IllegalStateException while SportIdGlobals.koinApp is still null.
     */
    fun getKoin(): Koin = SportIdGlobals.koinApp?.koin
        ?: kotlin.error("SportIdKoinContext not initialized, initialize has not been called yet")

}
