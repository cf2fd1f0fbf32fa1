/*
 * Application start-up: records the context and build info, sets up the session, night mode and
 * Firebase, then builds the SportId Koin graph and an event component that takes its Moshi and
 * analytics tracker. It implements Hilt's GeneratedComponentManager by returning that component,
 * so callers must wait until onCreate has run.
 */
package nu.veldezo.event_core

import analytics.AnalyticsTracker
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.PackageInfoCompat
import app.config.BuildInfo
import app.di.KoinInitializer
import app.di.SportIdGlobals
import build.BuildProperties
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.mylaps.eventapp.fivekeasd.R
import com.squareup.moshi.Moshi
import config.AppConfig
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponent
import org.koin.dsl.koinApplication
import preferences.Preferences
import qualifier.sportIdQualifier
import session.SessionManager

class EventApplication : Application(), GeneratedComponentManager<Any> {

    private lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        // This is set first so the later steps can use the application context.
        appcontext.context = this

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // A null version name becomes empty, and the long version code is narrowed with toInt.
        val config = BuildInfo(
            BuildProperties(
                getString(R.string.app_name),
                packageInfo.versionName ?: "",
                PackageInfoCompat.getLongVersionCode(packageInfo).toInt()
            )
        )
        AppConfig.current = config
        // ApiClients reads this session on every request to get its token.
        SessionManager.instance = SessionManager(Preferences.defaultPreferences)
        // The appearance chosen in the settings is kept for the next start.
        AppCompatDelegate.setDefaultNightMode(Preferences.defaultPreferences.getInt("dark_mode_setting", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))

        // Analytics runs on a local Firebase app: events are logged but go nowhere. Firebase keeps
        // its apps per process, so an app made by an earlier start in this process is kept.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, localFirebaseOptions)
        }

        // Koin's module objects keep their singles: a graph left by an earlier start is closed.
        SportIdGlobals.koinApp?.close()
        // koinApplication builds an isolated graph that is not registered globally, so it is kept
        // in SportIdGlobals.
        val sportId = koinApplication(appDeclaration = KoinInitializer(this, config))
        SportIdGlobals.koinApp = sportId

        // The event graph shares SportId's Moshi and analytics.
        component = AppComponent(
            this,
            config,
            sportId.koin.get<Moshi>(sportIdQualifier()),
            sportId.koin.get<AnalyticsTracker>()
        )
    }

    /**
     * Throws until onCreate has assigned component.
     */
    override fun generatedComponent(): Any = component

    private companion object {
        /**
         * Created once with the companion and reused by every start in the process.
         */
        val localFirebaseOptions: FirebaseOptions = FirebaseOptions.Builder()
            .setApplicationId("1:0:android:0")
            .setApiKey("local")
            .setProjectId("local")
            .build()
    }
}
