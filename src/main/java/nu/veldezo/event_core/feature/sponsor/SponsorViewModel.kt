/*
 * Fetches the sponsor list once, when it is first observed. A null result from dataOrNull becomes
 * an empty list, so observers never get null.
 */
package nu.veldezo.event_core.feature.sponsor

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Sponsor
import repository.SponsorRepository
import util.dataOrNull

@HiltViewModel
class SponsorViewModel @Inject constructor(
    private val sponsorRepository: SponsorRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val sponsors: LiveData<List<Sponsor>> = liveData {
        emit(sponsorRepository.getSponsors().dataOrNull().orEmpty())
    }
}
