/*
 * Sets up a KoinApplication: it sets the Android context, registers the given AppConfig as a
 * singleton, and then loads that module together with every SportIdModules module.
 */
package app.di

import android.content.Context
import config.AppConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

class KoinInitializer(private val context: Context, private val config: AppConfig) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        // It passes the application context rather than the given one, so singletons do not keep a
        // shorter-lived context.
        koinApplication.androidContext(context.applicationContext)

        val configModule = module {
            single<AppConfig>(definition = ProvideConfig(config))
        }

        // loading the Koin modules
        koinApplication.modules(configModule, *SportIdModules.modules.toTypedArray())
    }

}
