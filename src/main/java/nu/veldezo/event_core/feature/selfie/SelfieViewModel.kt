/*
 * Holds the selfie screen's state: the captured bitmap, the participant looked up by id, the
 * overlay list and a cached temp-file Uri. The overlay list is fetched once at creation and
 * combined with the participant LiveData. saveImageTemp writes the bitmap as a JPEG on the IO
 * dispatcher, stores the resulting Uri in imageUri and hands it to the callback on the main
 * thread. Later calls reuse that Uri until imageUri is cleared.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import files.TempFiles
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.combine
import nu.veldezo.event_core.data.model.SelfieOverlay
import repository.ParticipantsRepository
import repository.SelfieRepository
import session.SessionStore
import timber.log.Timber
import util.share
import base.BaseViewModel

@HiltViewModel
class SelfieViewModel @Inject constructor(
    val selfieRepository: SelfieRepository,
    val participantsRepository: ParticipantsRepository,
    val sessionStore: SessionStore,
) : BaseViewModel() {

    val selfieBitmapData = MutableLiveData<Bitmap?>()
    val selfieBitmapSource: LiveData<Bitmap?> = selfieBitmapData

    var imageUri: Uri? = null
    val savedUriData = MutableLiveData<Uri?>()
    val savedUri = savedUriData.share()

    val shareUriData = MutableLiveData<Uri?>()
    val shareUri = shareUriData.share()

    val participantIdData = MutableLiveData<Long?>()
    /**
     * The repository is queried again each time the id changes; a null id is passed as -1L.
     */
    val participant = participantIdData.switchMap {
        participantsRepository.getParticipant(it ?: -1L)
    }

    /**
     * Starts as true, so the screen counts as loading until something sets it otherwise.
     */
    val loadingData = MutableLiveData(true)

    var selectedOverlay: SelfieOverlay? = null

    val overlaysData = MutableLiveData<List<SelfieOverlay>>()
    val overlays = overlaysData.combine(participant)

    val uploadingData = MutableLiveData<Boolean>()
    val uploading = uploadingData.share()

    init {
        // Retrieve the list of selfie overlays
        viewModelScope.launch {
            // Runs once per ViewModel instance, so overlays are not refetched after configuration
            // changes.
            overlaysData.postValue(selfieRepository.fetchOverlays())
        }
    }

    /**
     * Saves the given [bitmap] to a temp file and passes its Uri to the callback
     */
    fun saveImageTemp(bitmap: Bitmap?, callback: (Uri) -> Unit) {
        // Return temp file if we have one
        imageUri?.let {
            // The cached Uri is returned even when a different bitmap is passed, so a new image
            // needs imageUri reset first.
            callback(it)
            return
        }

        // With no cached Uri and a null bitmap, nothing happens and the callback is never called.
        if (bitmap == null) return

        viewModelScope.launch(Dispatchers.IO) {
            waitForBitmap()

            try {
                // Create temp file
                val file = TempFiles.create()
                val outputStream = FileOutputStream(file)

                // Save the image to the temp file
                bitmap.compress(Bitmap.CompressFormat.JPEG, 98, outputStream)
                outputStream.close()

                // Return the file as Uri
                val uri = TempFiles.uriFor(file)
                imageUri = uri
                // The save runs on IO, so the callback is moved to the main thread before it runs.
                withContext(Dispatchers.Main) {
                    callback(uri)
                }
            } catch (e: Exception) {
                // On any failure the exception is only logged and the callback is not called.
                Timber.d(e)
            }

            // Reached whether the save succeeded or threw.
            onImageSaved()
        }
    }
}
