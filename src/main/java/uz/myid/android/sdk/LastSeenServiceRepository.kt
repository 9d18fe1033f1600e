package uz.myid.android.sdk

import uz.click.evo.data.local.entity.LastSeenService

/**
 * Records a service as opened now in last_seen_service (ServiceMapPresenter calls it when an indoor
 * place's payment opens), as the menu's last-seen repository records a menu: a new row the first
 * time, else the row's time moved on.
 */
class LastSeenServiceRepository(private val lastSeenDao: LastSeenServiceDao) : SessionApiService {

    override suspend fun requestHistory(serviceId: Long, isIndoor: Boolean) {
        val services = lastSeenDao.getByServiceIdAndIndoor(serviceId, isIndoor)
        if (services.isEmpty()) {
            lastSeenDao.upsert(
                LastSeenService(serviceId = serviceId, isIndoor = isIndoor, lastUsedTime = System.currentTimeMillis())
            )
        } else {
            services[0].lastUsedTime = System.currentTimeMillis()
            lastSeenDao.upsert(services[0])
        }
    }
}
