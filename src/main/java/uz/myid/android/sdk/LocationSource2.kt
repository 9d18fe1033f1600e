package uz.myid.android.sdk

/**
 * Where a position handed to LocationAwareFragment.onLocationUpdated came from: a live fix, the
 * last known position, or the one stored in the preferences.
 */
enum class LocationSource2 {
    LOCATION_FROM_GPS,
    LOCATION_LAST_KNOWN,
    LOCATION_FROM_PREF
}
