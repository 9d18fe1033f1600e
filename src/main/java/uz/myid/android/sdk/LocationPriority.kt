package uz.myid.android.sdk

/**
 * How hard a location request tries: LocationUtils.getPriorityCode turns it into Play services'
 * priority (100, 102, 104).
 */
enum class LocationPriority {
    HIGH,
    BALANCED,
    LOW,
}
