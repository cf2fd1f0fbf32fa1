/*
 * Binds the PIN keypad, whose root must be a GridLayout. bind passes the same cast view as both
 * root and grid, so the two fields always refer to one object, and then resolves the scan-QR and
 * back keys by id.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.GridLayout
import com.mylaps.eventapp.fivekeasd.R

class LayoutPinKeyboardBinding(
    val root: GridLayout,
    @JvmField val grid: GridLayout,
    @JvmField val buttonScanQr: View,
    @JvmField val back: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutPinKeyboardBinding(
            view as GridLayout, view, requiredView(view, R.id.button_scan_qr), requiredView(view, R.id.back),
        )
    }
}
