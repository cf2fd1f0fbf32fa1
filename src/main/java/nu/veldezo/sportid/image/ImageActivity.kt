/*
 * Runs the avatar picking flow. It opens the picker on first launch and turns the view model's
 * pick requests into either a camera preview or a content picker. The returned bitmap or URI goes
 * back to ImageViewModel, which uploads it. Loading state toggles the progress view, and skip
 * finishes without any change.
 */
package nu.veldezo.sportid.image

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.di.SportIdKoinComponent
import app.event.listeners.NavigationObserver
import app.observers.ViewStateObserver
import base.BaseActivity
import nu.veldezo.event_core.databinding.ActivityImageBinding
import observer.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ImageActivity : BaseActivity(), SportIdKoinComponent {

    lateinit var viewModel: ImageViewModel

    /**
     * Registered as a field so the launcher exists before the activity starts, as the result API
     * requires. A null bitmap, as on cancel, is ignored.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo ->
        photo?.let { viewModel.onPhotoTaken(it) }
    }

    private val chooseImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onImageChosen(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        val binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.chooseButton.setOnClickListener { viewModel.showPicker.value = true }
        binding.skipButton.setOnClickListener { finish() }
        viewModel.loading.observe(this) { binding.progress.isVisible = it }
        viewModel.pickRequests.observe(this) {
            // Any request other than TAKE_PHOTO, such as GALLERY, opens the content picker limited
            // to image MIME types.
            if (it == ImageViewModel.TAKE_PHOTO) takePhoto.launch(null) else chooseImage.launch("image/*")
        }
        viewModel.showPicker.observe(this, ObserverDispatcher(this, 14))
        viewModel.messages.observe(this, NavigationObserver(this, 5))
        viewModel.imageUpdated.observe(this, ViewStateObserver(this, 29))

        // Only on a fresh start, so a rotation does not reopen the picker.
        if (savedInstanceState == null) viewModel.showPicker.value = true
    }
}
