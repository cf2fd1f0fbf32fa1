package app.di

import account.AccountViewModel
import analytics.AnalyticsTracker
import api.AuthService
import api.ProfileService
import nu.veldezo.sportid.data.repository.SportIdRepository
import com.squareup.moshi.Moshi
import db.SportIdDao
import network.SportIdRetrofit
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.image.ImageViewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import qualifier.sportIdQualifier

/**
 * The Koin modules of SportId.
 * These are loaded when the Koin context is created.
 */
object SportIdModules {

    object ViewModelModule : (Module) -> Unit {

        override operator fun invoke(module: Module) {
            // These are registered as factories, so every request builds a new view model
            // instance.
            module.apply {
                // viewmodels
                factory<AccountViewModel>(definition = AccountViewModelProvider)

                factory<ImageViewModel>(definition = ImageViewModelProvider)
            }
        }

    }

    object ApiModule : (Module) -> Unit {

        override operator fun invoke(module: Module) {
            module.apply {
                // These are factories, so a new service object is built on each request.
                factory<AuthService>(definition = AuthServiceProvider)

                factory<ProfileService>(definition = ProfileServiceProvider)
            }
        }

    }

    object MoshiModule : (Module) -> Unit {

        override operator fun invoke(module: Module) {
            // Moshi is a factory, so each lookup builds a new instance; Retrofit is a single
            // shared within the Koin context.
            module.apply {
                // the Moshi instance
                factory<Moshi>(sportIdQualifier(), definition = MoshiProvider)

                // the Retrofit instance
                single<SportIdRetrofit>(sportIdQualifier(), definition = SportIdRetrofitProvider)
            }
        }

    }

    object DatabaseModule : (Module) -> Unit {

        override operator fun invoke(module: Module) {
            // Both are singles; the DAO provider resolves its database from this same definition.
            module.apply {
                // database
                single<SportIdDatabase>(definition = SportIdDatabaseProvider)

                // DAO to access the database
                single<SportIdDao>(definition = SportIdDaoProvider)
            }
        }

    }

    private val AnalyticsModule: Module = module {
        // Firebase Analytics
        single<AnalyticsTracker>(definition = AnalyticsProvider)
    }

    /**
     * As a single, one repository instance is shared across the whole Koin context.
     */
    private val RepositoryModule: Module = module {
        // the SportIdRepository
        single<SportIdRepository>(definition = SportIdRepositoryProvider)
    }

    // The modules above are combined into one list [modules].
    // That list is used in Koin to load all these modules.
    val modules: List<Module> = listOf(
        module(moduleDeclaration = ViewModelModule),
        RepositoryModule,
        module(moduleDeclaration = ApiModule),
        AnalyticsModule,
        module(moduleDeclaration = MoshiModule),
        module(moduleDeclaration = DatabaseModule),
    )

}
