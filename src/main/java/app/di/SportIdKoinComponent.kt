/*
 * Points this component's Koin lookups at the SportIdKoin container instead of the global one.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface SportIdKoinComponent : KoinComponent {
    override fun getKoin(): Koin = SportIdKoin.getKoin()
}
