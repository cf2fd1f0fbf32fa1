/*
 * Binding for the circuit breaker dialog, holding a message text and a close view looked up by id
 * through requiredView. inflate passes attachToParent straight to LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class DialogCircuitBreakerBinding(val root: View, @JvmField val message: TextView, @JvmField val close: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = DialogCircuitBreakerBinding(view, requiredView(view, R.id.message), requiredView(view, R.id.close))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.dialog_circuit_breaker, parent, attachToParent))
    }
}
