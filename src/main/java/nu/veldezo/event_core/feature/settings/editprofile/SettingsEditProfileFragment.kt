/*
 * Runs the edit-profile screen and the avatar flow that feeds it. The list shows the sections of
 * MainViewModel's ui state, each header followed by its items. The saving indicator and the return
 * on navigateBack both follow the shared SettingsEditProfileViewModel. Picking an avatar goes
 * through four steps in turn: the camera permission if it is missing, a photo into one cache file,
 * a square crop in the cropper's activity, and the cropped bytes handed to uploadAvatar.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import adapters.SettingsEditProfileAdapter
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import appcontext.context as appContext
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageContract
import com.mylaps.eventapp.fivekeasd.R
import util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.hasCameraPermission
import navigation.lazyNavController
import observer.ObserverDispatcher
import java.io.File
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import com.canhub.cropper.CropImageOptions

@AndroidEntryPoint
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {

    /**
     * Nullable because the binding's release block clears it along with the recycler's adapter.
     */
    private var adapter: SettingsEditProfileAdapter? = null

    /**
     * Scoped to the editProfile navigation graph, so every screen in that graph shares one
     * instance and its typed inputs.
     */
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    /**
     * After a grant it calls launchCameraOrPermission again, which now finds the permission and
     * opens the camera; a denial does nothing.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            launchCameraOrPermission()
        }
    }

    /**
     * The camera writes into photoUri, so on success that same uri is cropped; a cancelled shot
     * returns false and stops the flow.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            cropImage(photoUri)
        }
    }

    /**
     * Built on first use, which needs an attached activity, and reused for every shot, so each
     * photo overwrites the same avatar_temp file. The authority must match a FileProvider declared
     * as the package name plus ".fileprovider".
     */
    private val photoUri by lazy {
        val photoFile = File(requireActivity().cacheDir, "avatar_temp")
        FileProvider.getUriForFile(
            appContext,
            appContext.packageName + ".fileprovider",
            photoFile
        )
    }

    /**
     * GetContent returns null when the user backs out, and only a real uri goes on to cropping.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                cropImage(uri)
            }
        }

    /**
     * The cropped image is uploaded as the avatar.
     */
    private val cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        CropImageContract().parseResult(result.resultCode, result.data).uriContent
            ?.let { viewModel.uploadAvatar(requireContext().contentResolver.openInputStream(it)!!.use { input -> input.readBytes() }) }
    }

    /**
     * The block clears the recycler's adapter and the adapter field together.
     */
    val binding by viewBinding(FragmentSettingsEditProfileBinding::bind) {
        recycler.adapter = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.sessionStore.access()

        binding.back.setOnClickListener {
            navController.popBackStack()
        }
        binding.loadingIndicator.indeterminateTintList = ThemeColors.tintList()
        // The adapter's callback starts the camera path of the avatar flow.
        adapter = SettingsEditProfileAdapter {
            launchCameraOrPermission()
        }

        binding.recycler.adapter = adapter

        mainViewModel.uiState.observe(viewLifecycleOwner) {
            // Each section becomes its header followed by its items, so sections with 2 and 3
            // items give a flat list of 7. A null state or null sections submits null and empties
            // the list.
            adapter?.submitList(it.state?.sections?.asSequence()?.flatMap { sequenceOf(it.header) + it.items }?.toList())
        }

        viewModel.isSavingView.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        viewModel.navigateBack.observe(viewLifecycleOwner) {
            navController.popBackStack()
        }
    }

    /**
     * Opens the camera only when permission is held; otherwise the request's callback brings
     * control back here.
     */
    fun launchCameraOrPermission() {
        when {
            hasCameraPermission() -> {
                takePictureLauncher.launch(photoUri)
            }

            else -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Square crop: ratio fixed at 1:1, rotation and flipping off, output quality 90.
     */
    fun cropImage(uri: Uri) {
        val options = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 90
        }

        val context = requireContext()
        // Built by hand for StartActivityForResult; the result is read back with
        // CropImageContract.parseResult.
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        cropImageLauncher.launch(intent)
    }
}
