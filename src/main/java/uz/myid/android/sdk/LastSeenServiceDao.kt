package uz.myid.android.sdk

import uz.click.evo.data.local.entity.LastSeenService

/**
 * The services last opened, indoor places and others (last_seen_service), as LastSeenServiceDaoImpl
 * implements it. Written from that implementation.
 */
abstract class LastSeenServiceDao {

    abstract suspend fun deleteByServiceIds(serviceIds: List<Long>)

    abstract suspend fun getByServiceIdAndIndoor(serviceId: Long, isIndoor: Boolean): List<LastSeenService>

    /** The six services opened last, newest first. */
    abstract suspend fun getTopServiceIds(isIndoor: Boolean): List<Long>

    abstract suspend fun upsert(service: LastSeenService)
}
