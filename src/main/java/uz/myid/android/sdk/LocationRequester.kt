package uz.myid.android.sdk

/**
 * A page's "getLocation" (LocationRequestHandler): asks for the device's location at an [accuracy] ("high",
 * "balanced", "low") under the request's id; the answer goes to the page when the location or its failure comes.
 */
interface LocationRequester : BridgeMethodHandler {
    fun requestLocation(accuracy: String, requestId: String, hasLocationPermissions: Boolean)
}

/** The getLocation request that waits for the permission, the settings dialog or the location. */
data class PendingLocationRequest(val accuracy: String, val requestId: String)
