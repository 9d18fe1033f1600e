package uz.myid.android.sdk

import location.GeoPoint

/**
 * Suspend calls: each returns its location fix, or null when there is none.
 */
interface SessionSource {
	suspend fun fetchSession(priority: LocationPriority): GeoPoint?
	suspend fun clearSession(): GeoPoint?
}
