package scanqrinjection

import nu.veldezo.event_core.feature.qr.ScanQrFragment

/** Injects ScanQrFragment's dependencies; the fragment component implements it. */
interface ScanQrFragmentInjector {
    fun ScanQrFragmentInject(fragment: ScanQrFragment)
}
