package nu.veldezo.event_core.feature.timetable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.observers.ViewStateObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.mylaps.eventapp.fivekeasd.R
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import rows.TextRowAdapter
import util.viewBinding

class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    val binding by viewBinding(FragmentTimetableBinding::bind)
    val viewModel by viewModels<TimetableViewModel>()

    @JvmField
    var googleMap: GoogleMap? = null

    private val adapter = TextRowAdapter<TimetableItem>(
        { it.title },
        { item -> listOfNotNull(item.startTime.format(DateTimeFormatter.ofPattern("HH:mm")), item.location).joinToString(" · ") },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        viewModel.timetable.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The routes are drawn once there is a map to draw them on.
        binding.map.getFragment<SupportMapFragment>().getMapAsync { map ->
            googleMap = map
            viewModel.routes.observe(viewLifecycleOwner, ViewStateObserver(this, 26))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
    }
}
