package uz.myid.android.sdk

/**
 * Where a position reported by LocationAwareFragment.onLocationUpdated came from: a live GPS fix,
 * the last known position of the fused provider, or the one stored in preferences.
 */
enum class LocationSource2 {
    LOCATION_FROM_GPS,
    LOCATION_LAST_KNOWN,
    LOCATION_FROM_PREF,
}
