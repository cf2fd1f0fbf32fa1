/*
 * Scans a participant QR code from a camera preview photo and asks ScanQrViewModel to follow that
 * participant. A tap launches the camera, and ZXing decodes the returned bitmap. The decoded text,
 * or an empty string when decoding fails, goes to onScanned. The view model answers with one-shot
 * events: on success a toast appears and the screen navigates up; on an invalid code a toast
 * appears alone.
 */
package nu.veldezo.event_core.feature.qr

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.mylaps.eventapp.fivekeasd.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import util.observeEvent
import util.viewBinding

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    val binding by viewBinding(FragmentScanQrBinding::bind)
    val viewModel: ScanQrViewModel by viewModels()
    val navController by lazyNavController()

    /**
     * A cancelled capture gives a null bitmap, which is ignored.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { it ?: return@registerForActivityResult
        // Copies ARGB pixels row by row with a stride equal to the width; a 320×240 preview fills
        // 76,800 ints.
        val pixels = IntArray(it.width * it.height).also { pixels -> it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height) }
        // decode throws when no code is found; runCatching turns that into a failure instead of a
        // crash.
        val code = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(it.width, it.height, pixels)))).text }
        viewModel.onScanned(code.getOrDefault(""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.scanner.setOnClickListener { camera.launch(null) }
        viewModel.loading.observe(viewLifecycleOwner, ScreenObserver(this, 22))
        viewModel.followed.observeEvent(viewLifecycleOwner) { participant ->
            Toast.makeText(requireContext(), getString(R.string.scan_qr_following, participant.fullName()), Toast.LENGTH_SHORT).show()
            navController.navigateUp()
        }
        viewModel.invalidCode.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.scan_qr_invalid, Toast.LENGTH_SHORT).show()
        }
    }
}
