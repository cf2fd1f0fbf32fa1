/*
 * Bottom sheet that lists the races from ProgramViewModel. onViewCreated builds a row adapter from
 * two lambdas: one reads each race's name and the other its formatted distance. The adapter goes
 * on the content list, which starts hidden, and program updates go to a ScreenObserver bound to
 * this fragment.
 */
package nu.veldezo.event_core.feature.program

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentLoaderListBinding
import rows.TextRowAdapter
import util.viewBinding

class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_loader_list) {

    val binding by viewBinding(FragmentLoaderListBinding::bind)
    val viewModel by viewModels<ProgramViewModel>()

    @JvmField
    var adapter: TextRowAdapter<Race>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TextRowAdapter({ it.name }, { it.formattedDistance() })
        binding.content.adapter = adapter
        binding.content.isVisible = false
        // The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed
        // and starts again with the next view.
        viewModel.program.observe(viewLifecycleOwner, ScreenObserver(this, 21))
    }
}
