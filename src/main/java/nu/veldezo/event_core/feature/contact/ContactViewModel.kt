/*
 * Fetches the contacts when the LiveData is first observed and emits them. When the repository
 * result has no data it emits an empty list, so the screen always receives a list.
 */
package nu.veldezo.event_core.feature.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Contact
import repository.ContactRepository
import util.dataOrNull

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val contacts: LiveData<List<Contact>> = liveData {
        emit(contactRepository.getContacts().dataOrNull().orEmpty())
    }
}
