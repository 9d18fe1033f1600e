package uz.myid.android.sdk

/**
 * What the indoor payment screen does when it opens a service (ServiceMapPresenter):
 * fire-and-forget, its answer is not read. Written from its caller; LastSeenServiceRepository
 * records the service as last seen (last_seen_service, by service id and the indoor flag).
 */
interface SessionApiService {
    suspend fun requestHistory(serviceId: Long, isIndoor: Boolean)
}
