/*
 * Hosts the navigation graph and chooses the event the app opens on. onCreate inflates the graph
 * and moves its start destination to the event screen unless the intent carries an EventApp
 * startup state. It then wires the view model's event and feedback streams. Only on a fresh start
 * does it resolve an event id from the intent and ask MainViewModel to select it. applyEvent sets
 * the title, and showUserFeedback shows one-shot dialogs.
 */
package nu.veldezo.event_core.feature.main

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.observers.CallbackObserver
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.mylaps.eventapp.fivekeasd.R
import config.EventConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.profile.DialogData
import nu.veldezo.event_core.feature.splash.StartupState
import util.observeEvent

class MainActivity : BaseActivity() {

    private val viewModel: MainViewModel by viewModels()

    /**
     * Lazy because the NavHostFragment exists only after setContentView. Reading it earlier would
     * fail the cast on a null fragment.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))

        val startupState = IntentCompat.getParcelableExtra(intent, EXTRA_STARTUP_STATE, StartupState::class.java)
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Every other case, including a missing extra, starts on the event screen rather than the
        // graph's own start.
        if (startupState !is StartupState.EventApp) {
            graph.setStartDestination(R.id.event)
        }
        navController.setGraph(graph, null)

        // Any change of the event applies it again (CallbackObserver kind 9).
        viewModel.eventChanged.observe(this, CallbackObserver(this, 9))
        viewModel.userFeedback.observeEvent(this) { showUserFeedback(it) }

        // A recreated screen keeps the event it had; only a new start selects one.
        if (savedInstanceState == null) {
            startEventId(startupState)?.let { viewModel.selectEvent(it) }
        }
    }

    /**
     * Tries three sources in order: the deep link's event_id query parameter, then an event_id
     * string extra, then the EventApp startup state. The first one that parses as a Long wins. For
     * example, a deep link with event_id=abc yields null, so the string extra is tried next. An id
     * equal to EventConfig.NO_EVENT counts as no id.
     */
    private fun startEventId(startupState: StartupState?): Long? {
        val deepLink = IntentCompat.getParcelableExtra(intent, EXTRA_DEEP_LINK, Uri::class.java)
        val eventId = deepLink?.getQueryParameter(EXTRA_EVENT_ID)?.toLongOrNull()
            ?: intent.getStringExtra(EXTRA_EVENT_ID)?.toLongOrNull()
            ?: (startupState as? StartupState.EventApp)?.eventId
        return eventId?.takeIf { it != EventConfig.NO_EVENT }
    }

    fun applyEvent(event: Event?) {
        // With no event, the title falls back to the app name.
        title = event?.name ?: getString(R.string.app_name)
    }

    private fun showUserFeedback(dialogData: DialogData) {
        AlertDialog.Builder(this, R.style.Veldezo_AlertDialog)
            .setIcon(dialogData.image)
            .setTitle(dialogData.title)
            .setMessage(dialogData.message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        const val EXTRA_STARTUP_STATE = "extra_startup_state"
        const val EXTRA_DEEP_LINK = "extra_deep_link"
        const val EXTRA_EVENT_ID = "event_id"
    }
}
