/*
 * Hosts the profile editing navigation graph, starting at editProfile rather than the graph's own
 * start. It finishes with RESULT_DELETED once the profile disappears. viewProfile launches it
 * through a result launcher so the caller sees that code, while updateProfilePhoto starts it
 * without a result.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.mylaps.eventapp.fivekeasd.R
import di.DependencyContainer
import dagger.hilt.EntryPoints

class ProfileEditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)
        val navHost = supportFragmentManager.findFragmentById(R.id.profile_edit_nav_host) as NavHostFragment
        val graph = navHost.navController.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(R.id.editProfile)
        navHost.navController.setGraph(graph, null)

        // This is reset on every onCreate. A null profile counts as deleted only after a non-null
        // one has been seen, so an initial null is ignored.
        var hadProfile = false
        EntryPoints.get(application, DependencyContainer::class.java).profileRepositoryProvider.get()
            .getProfile().observe(this) { profile ->
                if (profile != null) {
                    hadProfile = true
                } else if (hadProfile) {
                    setResult(RESULT_DELETED)
                    finish()
                }
            }
    }

    companion object {
        /**
         * RESULT_FIRST_USER is 1, distinct from RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_DELETED = Activity.RESULT_FIRST_USER

        fun viewProfile(activity: Activity, dependencies: DependencyContainer, profileLauncher: ActivityResultLauncher<Intent>) {
            profileLauncher.launch(Intent(activity, ProfileEditActivity::class.java))
        }

        fun updateProfilePhoto(activity: Activity, dependencies: DependencyContainer) {
            activity.startActivity(Intent(activity, ProfileEditActivity::class.java))
        }
    }
}
