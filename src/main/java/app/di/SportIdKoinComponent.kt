package app.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** A screen whose Koin look-ups (view models, inject) go to the SportId graph. */
interface SportIdKoinComponent : KoinComponent {
    override fun getKoin(): Koin = SportIdKoin.getKoin()
}
