package uz.myid.android.sdk

/** Where a reported position comes from: a live GPS fix, the last known fix, or the stored one. */
/**
 * Where a position reported by LocationAwareFragment.onLocationUpdated came from: a live GPS fix,
 * the last known position of the fused provider, or the one stored in preferences.
 */
enum class LocationSource2 {
    LOCATION_FROM_GPS,
    LOCATION_LAST_KNOWN,
    LOCATION_FROM_PREF
    LOCATION_FROM_PREF,
}
