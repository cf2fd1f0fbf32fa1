// Stands in for the Google Maps SDK's RuntimeRemoteException (play-services-maps is not served here).
package com.google.android.gms.maps.model

import android.os.RemoteException

/** A RemoteException from the map service, rethrown unchecked. */
class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)
