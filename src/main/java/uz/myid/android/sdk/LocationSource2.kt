package uz.myid.android.sdk

/** Where a reported position comes from: a live GPS fix, the last known fix, or the stored one. */
enum class LocationSource2 {
    LOCATION_FROM_GPS,
    LOCATION_LAST_KNOWN,
    LOCATION_FROM_PREF
}
