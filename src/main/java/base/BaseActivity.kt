/*
 * Base activity that hands Hilt a lazily built ActivityComponent, sends ErrorHandler errors to a
 * NavigationObserver, and supplies a lazy Snackbar and a wrapped ViewModel factory. The component
 * is created on the first generatedComponent() call from the application's AppComponent entry
 * point.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.event.listeners.NavigationObserver
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import di.ActivityComponent
import di.AppComponent
import errors.ErrorHandler
import factories.ViewModelFactories

open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Built on first access, so the application must already expose AppComponent through its entry
     * points by then.
     */
    private val component: ActivityComponent by lazy {
        ActivityComponent(EntryPoints.get(application, AppComponent::class.java), this)
    }

    @JvmField
    val snackbar: Lazy<Snackbar> = lazy {
        Snackbar.make(ActivityCompat.requireViewById<View>(this, android.R.id.content), "", Snackbar.LENGTH_LONG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observation is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        ErrorHandler.errors.observe(this, NavigationObserver(this, 4))
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
}
