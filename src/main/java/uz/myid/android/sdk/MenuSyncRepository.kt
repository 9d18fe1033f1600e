/*
 * Defines the contract for requesting, storing and observing places, services, badges and
 * clusters, plus three open sync routines that chain those steps in a fixed order. Observation
 * methods return untyped flows, so callers must cast the emitted items.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

internal abstract class MenuSyncRepository {
    abstract suspend fun sendPlaceRequest(placeId: String, key: String)
    abstract suspend fun loadBadges()
    abstract suspend fun loadClusters()

    abstract suspend fun clearCache()

    abstract suspend fun savePlace(placeId: String, key:String)
    abstract suspend fun deletePlace(placeId: String)
    abstract fun placeFlow(placeId: String, key:String): Flow<*>

    abstract suspend fun updatePlace(placeId: String, key:String)
    abstract fun placeChanges(placeId: String, key:String): Flow<*>

    abstract suspend fun saveServices(items: List<*>)
    abstract suspend fun saveBadges(badges: List<*>)
    abstract suspend fun saveClusters(it: List<*>)

    abstract fun observeCluster(clusterId: String): Flow<*>
    abstract fun observeService(serviceId: String): Flow<*>
    abstract fun observeBadge(tagId: String): Flow<*>

    /**
     * Sends the place request before saving the items; the items come from the caller, not from
     * the request, and an exception from the request skips the save.
     */
    open suspend fun syncPlace(placeId: String, key: String, items: List<*>) {
        sendPlaceRequest(placeId, key)
        saveServices(items)
    }

    open suspend fun syncBadges(services: List<*>, badges: List<*>) {
        loadBadges()
        saveBadges(badges)
        saveServices(services)
    }

    open suspend fun syncClusters(services: List<*>, clusters: List<*>) {
        loadClusters()
        saveClusters(clusters)
        saveServices(services)
    }
}
