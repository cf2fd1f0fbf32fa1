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
import z9.a_2

class AppComponent(
    context: Context,
    config: AppConfig,
    moshi: Moshi,
    analytics: AnalyticsTracker,
) : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    private val database: EventDatabase by lazy {
        Room.databaseBuilder(context, EventDatabase::class.java, "database_event.db")
            .addTypeConverter(EventConverters(moshi))
            .addTypeConverter(ParticipantConverters(moshi))
            .build()
    }

    private val eventApi: Retrofit by lazy { ApiClients.retrofit(ApiSettings.eventApiUrl, moshi) }

    private val eventService = single { eventApi.create(EventService::class.java) }
    private val participantService = single { eventApi.create(ParticipantService::class.java) }
    private val profileService = single { eventApi.create(EventProfileService::class.java) }
    private val timelineService = single { eventApi.create(TimelineService::class.java) }
    private val selfieService = single { eventApi.create(SelfieService::class.java) }

    @JvmField
    val moshiProvider: a_2<Moshi> = a_2 { moshi }

    @JvmField
    val analyticsProvider: a_2<AnalyticsTracker> = a_2 { analytics }

    @JvmField
    val appConfigProvider: a_2<AppConfig> = a_2 { config }

    @JvmField
    val preferencesProvider: a_2<EventConfigBridge> = single { EventConfigBridge(Preferences.defaultPreferences) }

    @JvmField
    val articleRepositoryProvider: a_2<ArticleRepository> = single { ArticleRepository(eventService.get()) }

    @JvmField
    val contactRepositoryProvider: a_2<ContactRepository> = single { ContactRepository(eventService.get()) }

    @JvmField
    val countryRepositoryProvider: a_2<CountryRepository> = single { CountryRepository(eventService.get()) }

    @JvmField
    val eventFilterRepositoryProvider: a_2<EventFilterRepository> = single { EventFilterRepository(moshi) }

    @JvmField
    val eventRepositoryProvider: a_2<EventRepository> =
        single { EventRepository(eventService.get(), database.eventDao()) }

    @JvmField
    val mainRepositoryProvider: a_2<MainRepository> = single { MainRepository() }

    @JvmField
    val notificationRepositoryProvider: a_2<NotificationsRepository> =
        single { NotificationsRepository(timelineService.get()) }

    @JvmField
    val participantRepositoryProvider: a_2<ParticipantsRepository> = single {
        ParticipantsRepository(
            participantService.get(),
            database.participantDao(),
            database.followingDao(),
            database.participantRankingsDao(),
            database.multiSportDao()
        )
    }

    @JvmField
    val passingRepositoryProvider: a_2<LivePassingRepository> =
        single { LivePassingRepository(database.livePassingDao()) }

    @JvmField
    val gpsSessionStoreProvider: a_2<GpsLiveTrackingRepository> = single {
        GpsLiveTrackingRepository(participantService.get(), database.gpsSessionDao(), passingRepositoryProvider.get())
    }

    @JvmField
    val profileRepositoryProvider: a_2<ProfileRepository> = single {
        ProfileRepository(profileService.get(), database.profileDao(), database.eventSettingsDao())
    }

    @JvmField
    val raceRepositoryProvider: a_2<RaceRepository> =
        single { RaceRepository(eventService.get(), database.raceDao(), database.poiDao()) }

    @JvmField
    val rankingRepositoryProvider: a_2<RankingRepository> = single {
        RankingRepository(participantService.get(), database.rankingDao(), database.resultDao(), database.pageDao())
    }

    @JvmField
    val selfieRepositoryProvider: a_2<SelfieRepository> = single { SelfieRepository(selfieService.get()) }

    @JvmField
    val settingsRepositoryProvider: a_2<SettingsRepository> =
        single { SettingsRepository(database.eventSettingsDao()) }

    @JvmField
    val shortcutRepositoryProvider: a_2<ShortcutRepository> = single { ShortcutRepository(eventService.get()) }

    @JvmField
    val sponsorRepositoryProvider: a_2<SponsorRepository> = single { SponsorRepository(eventService.get()) }

    @JvmField
    val timelineRepositoryProvider: a_2<TimelineRepository> =
        single { TimelineRepository(timelineService.get(), database.timelineDao()) }

    @JvmField
    val timetableRepositoryProvider: a_2<TimetableRepository> = single { TimetableRepository(eventService.get()) }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    private fun <T> single(create: () -> T): a_2<T> {
        val value by lazy(create)
        return a_2 { value }
    }
}
