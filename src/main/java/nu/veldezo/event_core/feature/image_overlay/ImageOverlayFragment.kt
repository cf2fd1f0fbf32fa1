/*
 * Dialog that shows an image loaded with Coil and closes on its close button. It observes the
 * event from the activity-scoped MainViewModel, the same instance MainActivity uses, through a
 * ScreenObserver given this fragment. showImage loads a URL into the image view.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ScreenObserver
import androidx.navigation.fragment.navArgs
import coil.load
import com.mylaps.eventapp.fivekeasd.R
import databinding.ImageOverlayBinding
import imageoverlay.ImageOverlayArgs
import nu.veldezo.event_core.feature.base.EventBaseDialogFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import util.viewBinding

class ImageOverlayFragment : EventBaseDialogFragment(R.layout.image_overlay) {

    val binding by viewBinding(ImageOverlayBinding::bind)
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * This holds the navArgs lazy delegate itself, not the parsed arguments, so readers must go
     * through its value.
     */
    @JvmField
    val args = navArgs<ImageOverlayArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { dismiss() }
        mainViewModel.event.observe(viewLifecycleOwner, ScreenObserver(this, 9))
    }

    fun showImage(url: String?) {
        binding.image.load(url)
    }
}
