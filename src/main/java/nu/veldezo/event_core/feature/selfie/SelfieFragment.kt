/*
 * Selfie screen: the user picks an overlay, takes a preview photo, then confirms or retakes before
 * uploading. Captured bitmaps are compressed to JPEG and handed to processPhotoTask or
 * sendSelfieTask. Their blocks run in the view model's scope, so the work is not tied to this
 * view. A successful uploading event shows a toast and leaves the screen.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.lifecycle.viewModelScope
import app.observers.CallbackObserver
import camera.PhotoData
import com.mylaps.eventapp.fivekeasd.R
import factories.ViewModelFactories
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import selfie.SelfieOverlayAdapter
import selfie.SelfieTaskAdapter
import selfie.tasks.OverlayMode
import selfie.tasks.processPhotoTask
import selfie.tasks.sendSelfieTask
import util.observeEvent
import util.viewBinding

class SelfieFragment : Fragment(R.layout.fragment_selfie) {

    val binding by viewBinding(FragmentSelfieBinding::bind)
    val viewModel by viewModels<SelfieViewModel> { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    val navController by lazyNavController()

    @JvmField
    val overlayAdapter = SelfieOverlayAdapter { viewModel.selectedOverlay = it }

    @JvmField
    val taskAdapter = SelfieTaskAdapter()

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        // The mirror toggle is read at capture time, so changing it later does not affect a photo
        // already taken.
        val mode = if (binding.mirrorToggle.isChecked) OverlayMode.Mirrored else OverlayMode.Normal
        val photo = PhotoData(jpeg(bitmap), 0)
        // processPhotoTask returns the suspend block; launching it on viewModelScope lets
        // processing finish across configuration changes.
        viewModel.viewModelScope.launch(block = viewModel.processPhotoTask(photo, mode, requireContext().applicationContext, viewModel.selectedOverlay))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the view model knows the participant before any view observes it; no
        // arguments give null, and a missing key gives -1.
        viewModel.participantIdData.value = arguments?.getLong("participantId", -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.overlayRecycler.adapter = overlayAdapter
        binding.taskRecycler.adapter = taskAdapter
        viewModel.overlays.observe(viewLifecycleOwner, CallbackObserver(this, 25))
        viewModel.selfieBitmapSource.observe(viewLifecycleOwner, ScreenObserver(this, 28))
        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }

        binding.takePhotoButton.setOnClickListener { takePhoto.launch(null) }

        val confirmation = binding.confirmationContainer
        // The upload sends this choice as whether the event may use the selfie.
        confirmation.allowEventUse.isChecked = viewModel.loadingData.value == true
        confirmation.allowEventUse.setOnCheckedChangeListener { _, checked -> viewModel.loadingData.value = checked }
        // Retake clears the stored bitmap, so an upload tap does nothing until a new bitmap is
        // set.
        confirmation.retakeButton.setOnClickListener { viewModel.selfieBitmapData.value = null }
        confirmation.uploadButton.setOnClickListener {
            val bitmap = viewModel.selfieBitmapData.value ?: return@setOnClickListener
            viewModel.viewModelScope.launch(block = viewModel.sendSelfieTask(jpeg(bitmap)))
        }
        viewModel.uploading.observeEvent(viewLifecycleOwner) { uploaded ->
            if (uploaded) {
                Toast.makeText(requireContext(), R.string.selfie_uploaded, Toast.LENGTH_SHORT).show()
                navController.navigateUp()
            }
        }
    }

    fun onPictureTaken() {
        // Disables capture until onPictureCleared enables it again and resets imageUri.
        binding.takePhotoButton.isEnabled = false
    }

    fun onPictureCleared() {
        viewModel.imageUri = null
        binding.takePhotoButton.isEnabled = true
    }

    private fun jpeg(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()

    companion object {
        private const val JPEG_QUALITY = 95
    }
}
