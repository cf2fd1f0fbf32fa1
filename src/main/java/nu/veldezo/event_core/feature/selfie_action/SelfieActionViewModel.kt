/*
 * Holds the share state for the selfie action sheet: a cached image Uri, plus Uri and loading
 * LiveData that the fragment writes directly and observes through the shared wrappers.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.SelfieRepository
import util.share
import base.BaseViewModel

/**
 * ViewModel for handling the share action.
 */
@HiltViewModel
class SelfieActionViewModel @Inject constructor(
    val selfieRepository: SelfieRepository,
) : BaseViewModel() {
    /**
     * Null until the first fetch; the fragment sets it and then reuses it for later shares.
     */
    var imageUri: Uri? = null

    val uriMutable = MutableLiveData<Uri?>()
    val uriData = uriMutable.share()

    val loadingMutable = MutableLiveData<Boolean>()
    val loadingData = loadingMutable.share()
}
