package di

import analytics.AnalyticsTracker
import android.app.Application
import androidx.fragment.app.Fragment
import app.config.BuildInfo
import base.BaseActivity
import build.BuildProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FragmentComponentTest.GraphApplication::class)
class FragmentComponentTest {

    @Test
    fun aFragmentGetsItsComponentFromItsActivityThroughHilt() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()

        val component = FragmentComponentManager(fragment).generatedComponent() as FragmentComponent

        assertSame(fragment, component.fragment)
        assertSame(activity.generatedComponent(), component.activityComponent)
    }

    /** An application holding the app's graph, as the app's own does. */
    class GraphApplication : Application(), GeneratedComponentManager<Any> {

        override fun onCreate() {
            super.onCreate()
            appcontext.context = this
        }

        private val component by lazy {
            AppComponent(
                this,
                BuildInfo(BuildProperties("Test", "1.0", 1)),
                Moshi.Builder().build(),
                AnalyticsTracker(FirebaseAnalytics.getInstance(this))
            )
        }

        override fun generatedComponent(): Any = component
    }
}
