/*
 * App-wide container that creates and hands out the database, the Retrofit services and the
 * repositories. The Room database and the Retrofit client are lazy. Each service and repository
 * sits behind a single() provider that builds it on the first get and returns that same instance
 * afterwards. Repositories get their DAOs from the one database, so they share its tables and
 * LiveData updates. It also serves as Hilt's FragmentGetContextFix entry point and, under the
 * DependencyContainer alias, as what dependencies() returns.
 */
package di

import analytics.AnalyticsTracker
import android.content.Context
import androidx.room.Room
import api.EventProfileService
import api.EventService
import api.ParticipantService
import api.SelfieService
import api.TimelineService
import com.squareup.moshi.Moshi
import config.AppConfig
import config.EventConfigBridge
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import db.EventConverters
import db.EventDatabase
import db.ParticipantConverters
import network.ApiClients
import network.ApiSettings
import preferences.Preferences
import repository.ArticleRepository
import repository.ContactRepository
import repository.CountryRepository
import repository.EventFilterRepository
import repository.EventRepository
import repository.GpsLiveTrackingRepository
import repository.LivePassingRepository
import repository.MainRepository
import repository.NotificationsRepository
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import repository.RankingRepository
import repository.SelfieRepository
import repository.SettingsRepository
import repository.ShortcutRepository
import repository.SponsorRepository
import repository.TimelineRepository
import repository.TimetableRepository
import retrofit2.Retrofit
import javax.inject.Provider

/**
 * The database lazy captures context, which is kept for this component's lifetime; the other
 * constructor values are handed out unchanged.
 */
class AppComponent(
    context: Context,
    config: AppConfig,
    moshi: Moshi,
    analytics: AnalyticsTracker,
) : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Built on first access by a repository that needs a DAO. Both converters must be added here
     * because they are provided type converters, which Room cannot create on its own.
     */
    private val database: EventDatabase by lazy {
        Room.databaseBuilder(context, EventDatabase::class.java, "database_event.db")
            .addTypeConverter(EventConverters(moshi))
            .addTypeConverter(ParticipantConverters(moshi))
            .build()
    }

    /**
     * Created on the first service get rather than at construction, so building this component
     * does no network setup.
     */
    private val eventApi: Retrofit by lazy { ApiClients.retrofit(ApiSettings.eventApiUrl, moshi) }

    /**
     * Initialising these properties only calls single(); the create calls run on the first get.
     */
    private val eventService = single { eventApi.create(EventService::class.java) }
    private val participantService = single { eventApi.create(ParticipantService::class.java) }
    private val profileService = single { eventApi.create(EventProfileService::class.java) }
    private val timelineService = single { eventApi.create(TimelineService::class.java) }
    private val selfieService = single { eventApi.create(SelfieService::class.java) }

    @JvmField
    val moshiProvider: Provider<Moshi> = Provider { moshi }

    @JvmField
    val analyticsProvider: Provider<AnalyticsTracker> = Provider { analytics }

    @JvmField
    val appConfigProvider: Provider<AppConfig> = Provider { config }

    /**
     * Reads Preferences.defaultPreferences once, on the first get; later gets return the same
     * bridge.
     */
    @JvmField
    val preferencesProvider: Provider<EventConfigBridge> = single { EventConfigBridge(Preferences.defaultPreferences) }

    @JvmField
    val articleRepositoryProvider: Provider<ArticleRepository> = single { ArticleRepository(eventService.get()) }

    @JvmField
    val contactRepositoryProvider: Provider<ContactRepository> = single { ContactRepository(eventService.get()) }

    @JvmField
    val countryRepositoryProvider: Provider<CountryRepository> = single { CountryRepository(eventService.get()) }

    @JvmField
    val eventFilterRepositoryProvider: Provider<EventFilterRepository> = single { EventFilterRepository(moshi) }

    @JvmField
    val eventRepositoryProvider: Provider<EventRepository> =
        single { EventRepository(eventService.get(), database.eventDao()) }

    @JvmField
    val mainRepositoryProvider: Provider<MainRepository> = single { MainRepository() }

    @JvmField
    val notificationRepositoryProvider: Provider<NotificationsRepository> =
        single { NotificationsRepository(timelineService.get()) }

    /**
     * FollowingDao and ParticipantDao both map the participants table, so a write through one
     * re-emits the other's LiveData.
     */
    @JvmField
    val participantRepositoryProvider: Provider<ParticipantsRepository> = single {
        ParticipantsRepository(
            participantService.get(),
            database.participantDao(),
            database.followingDao(),
            database.participantRankingsDao(),
            database.multiSportDao()
        )
    }

    @JvmField
    val passingRepositoryProvider: Provider<LivePassingRepository> =
        single { LivePassingRepository(database.livePassingDao()) }

    /**
     * Reuses passingRepositoryProvider's instance, so tracking shares one LivePassingRepository
     * with everything else. Calling a provider's get eagerly in an initialiser, outside a lambda,
     * would find providers declared later still null.
     */
    @JvmField
    val gpsSessionStoreProvider: Provider<GpsLiveTrackingRepository> = single {
        GpsLiveTrackingRepository(participantService.get(), database.gpsSessionDao(), passingRepositoryProvider.get())
    }

    @JvmField
    val profileRepositoryProvider: Provider<ProfileRepository> = single {
        ProfileRepository(profileService.get(), database.profileDao(), database.eventSettingsDao())
    }

    @JvmField
    val raceRepositoryProvider: Provider<RaceRepository> =
        single { RaceRepository(eventService.get(), database.raceDao(), database.poiDao()) }

    @JvmField
    val rankingRepositoryProvider: Provider<RankingRepository> = single {
        RankingRepository(participantService.get(), database.rankingDao(), database.resultDao(), database.pageDao())
    }

    @JvmField
    val selfieRepositoryProvider: Provider<SelfieRepository> = single { SelfieRepository(selfieService.get()) }

    @JvmField
    val settingsRepositoryProvider: Provider<SettingsRepository> =
        single { SettingsRepository(database.eventSettingsDao()) }

    @JvmField
    val shortcutRepositoryProvider: Provider<ShortcutRepository> = single { ShortcutRepository(eventService.get()) }

    @JvmField
    val sponsorRepositoryProvider: Provider<SponsorRepository> = single { SponsorRepository(eventService.get()) }

    @JvmField
    val timelineRepositoryProvider: Provider<TimelineRepository> =
        single { TimelineRepository(timelineService.get(), database.timelineDao()) }

    @JvmField
    val timetableRepositoryProvider: Provider<TimetableRepository> = single { TimetableRepository(eventService.get()) }

    /**
     * An empty set supplies no override value, which leaves Hilt's own default in place.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * lazy in its default synchronized mode runs create at most once, even when two threads call
     * get together. For example, two gets on articleRepositoryProvider return the same
     * ArticleRepository, which was built on the first.
     */
    private fun <T> single(create: () -> T): Provider<T> {
        val value by lazy(create)
        return Provider { value }
    }
}
