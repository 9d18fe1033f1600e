/*
 * Abstract storage for monthly service statistics. Subclasses supply fetch, save and observe
 * operations, and syncServices writes the top services first, then stat rows linked to the IDs
 * that save returns.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

abstract class ServiceSyncer {

    abstract suspend fun fetchServices(monthTimestamp: Long, serviceType: String): List<ServiceEntity>

    abstract suspend fun saveTopServices(items: List<ServiceEntity>): List<Long>

    abstract suspend fun saveEntities(entities: List<ServiceStatEntity>)

    abstract fun observeServices(monthTimestamp: Long, month: String): Flow<List<ServiceEntity>>

    open suspend fun syncServices(timestamp: Long, type: String, topServices: List<MonthlyStats>) {
        fetchServices(timestamp, type)

        val serviceEntities = topServices.map { it.toEntity(timestamp, type) }

        // zip pairs each returned ID with the MonthlyStats at the same position and drops extras
        // if the lengths differ; saveEntities is skipped when no stat rows result.
        saveTopServices(serviceEntities)
            .zip(topServices)
            .flatMap { (insertedId, items) ->
                items.topServices.map { it.toEntity(insertedId) }
            }
            .takeIf { it.isNotEmpty() }
            ?.let {
                saveEntities(it)
            }
    }
}
