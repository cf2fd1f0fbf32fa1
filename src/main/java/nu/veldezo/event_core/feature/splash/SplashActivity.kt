/*
 * Shows the splash layout, records an app-open analytics event and an app_name user property, then
 * observes the view model's startup state and passes it to a navigation observer. The order in
 * onCreate matters: the system splash is installed before the base class runs, and the binding is
 * first built when setContentView asks for its root.
 */
package nu.veldezo.event_core.feature.splash

import analytics.AnalyticsEvent
import analytics.AnalyticsProperties
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.mylaps.eventapp.fivekeasd.R
import databinding.SplashBinding
import app.event.listeners.NavigationObserver
import analytics.AnalyticsTracker

/**
 * Splash screen that resolves the startup state and hands it on for navigation.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Built only on the main thread, so no locking is used; inflation fails fast with a
     * NullPointerException if the layout lacks the progress view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) == null) {
            val resourceName = view.resources.getResourceName(R.id.progress)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        SplashBinding(view as FrameLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // First access to binding happens here, which inflates the layout and runs the
        // progress-view check.
        setContentView(binding.root)

        // Track app open
        viewModel.tracker.client.track(AnalyticsEvent("app_open", AnalyticsProperties.None))

        // Store the app name as a Firebase user property
        val analytics = viewModel.tracker.client
        val appName = getString(R.string.app_name)
        if (setOf(AnalyticsTracker.Provider.FIREBASE).contains(AnalyticsTracker.Provider.FIREBASE)) {
            analytics.firebaseAnalytics.setUserProperty("app_name", appName)
        }

        // Navigate once the startup state is resolved
        viewModel.startupState(intent).observe(this, NavigationObserver(this, 1))
    }
}
