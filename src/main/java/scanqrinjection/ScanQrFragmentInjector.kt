/*
 * Declares one injection entry point that receives a ScanQrFragment.
 */
package scanqrinjection

import nu.veldezo.event_core.feature.qr.ScanQrFragment

interface ScanQrFragmentInjector {
    fun ScanQrFragmentInject(fragment: ScanQrFragment)
}
