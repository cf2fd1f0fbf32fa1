/*
 * Shows the app name and, when an app configuration is present, its version and build number in a
 * bottom sheet.
 */
package nu.veldezo.event_core.feature.about

import android.os.Bundle
import android.view.View
import com.mylaps.eventapp.fivekeasd.R
import config.AppConfig
import nu.veldezo.event_core.databinding.FragmentAboutBinding
import util.viewBinding

class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment(R.layout.fragment_about) {

    val binding by viewBinding(FragmentAboutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = AppConfig.current
        binding.name.text = getString(R.string.app_name)
        // When AppConfig.current is null the version text is set to null, which leaves the field
        // empty.
        binding.version.text = config?.let { getString(R.string.about_version, it.version, it.buildNumber) }
    }
}
