/*
 * Bottom sheet that lists the selfie actions for the image named in its navigation arguments.
 * Share either reuses the view model's cached Uri or fetches the image through the repository on
 * IO, then publishes the Uri to uriMutable. An observer turns each emitted Uri into a share
 * chooser, and the loading flag disables the list during the fetch. Remove asks for confirmation
 * before calling the repository; New dismisses the sheet and navigates to the selfie screen.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.fivekeasd.R
import dagger.hilt.android.AndroidEntryPoint
import factories.ViewModelFactories
import ui.DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.lazyNavController
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import selfieaction.SelfieActionAdapter
import selfieaction.SelfieActionArgs
import theme.ThemeColors
import util.observeWith
import util.viewBinding

@AndroidEntryPoint
class SelfieActionBottomSheetFragment :
    EventBaseBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {
    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)
    private val viewModel: SelfieActionViewModel by viewModels { ViewModelFactories.fragmentFactory(this, defaultViewModelProviderFactory) }
    private val navController by lazyNavController()
    private val imageArgs: SelfieActionArgs by navArgs()

    private val adapter = SelfieActionAdapter { action ->
        when (action) {
            SelfieAction.SHARE -> {
                // Share selfie
                val imageUrl = imageArgs.imageUrl
                val context = requireContext()
                val uri = viewModel.imageUri

                // A cached Uri from an earlier share skips the fetch.
                if (uri != null) {
                    // Share immediately if we already have the image
                    viewModel.uriMutable.value = uri
                } else {
                    // Fetch the image before sharing
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // postValue is used because this runs on an IO thread; the loading
                        // observer then disables the list.
                        viewModel.loadingMutable.postValue(true)
                        val imageUri = viewModel.selfieRepository.getSelfieUri(context, imageUrl)
                        // Cached so the next share in this view model's lifetime goes straight to
                        // the chooser.
                        viewModel.imageUri = imageUri
                        viewModel.uriMutable.postValue(imageUri)
                        viewModel.loadingMutable.postValue(false)
                    }
                }
            }
            SelfieAction.REMOVE -> {
                // Remove selfie
                DialogBuilder(requireContext()).also {
                    it.setIcon(R.drawable.ic_trash, ThemeColors.tintList())
                    it.setTitle(R.string.selfie_action_remove_dialog_title)
                    it.setMessage(R.string.selfie_action_remove_dialog_message)
                    // Removal happens only on the positive button; the cancel button just closes
                    // the dialog.
                    it.setPositiveButton(R.string.general_yes) { _, _ ->
                        // Remove the selfie and close the sheet
                        viewModel.selfieRepository.removeSelfie()
                        dismiss()
                    }
                    it.setCancelButton(R.string.general_no)
                    it.show()
                }
            }
            SelfieAction.NEW -> {
                // Take a new selfie
                dismiss()

                navController.navigate(R.id.action_global_selfie)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.submitList(SelfieAction.values().toList())
        binding.recycler.adapter = adapter

        // A null or false value enables the list; only true disables it.
        viewModel.loadingData.observeWith(viewLifecycleOwner) { loading ->
            binding.recycler.isEnabled = loading != true
        }

        viewModel.uriData.observeWith(viewLifecycleOwner) { uri ->
            // Share the image
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content Uri it is handed.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, null))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens fully expanded and hides directly when dragged down, with no collapsed
        // state.
        bottomSheetDialog.behavior.skipCollapsed = true
        return bottomSheetDialog
    }
}
