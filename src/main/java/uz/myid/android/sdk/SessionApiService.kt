package uz.myid.android.sdk

/**
 * The server call the indoor payment screen makes when it opens a service (ServiceMapPresenter):
 * fire-and-forget, its answer is not read. Written from its caller.
 */
interface SessionApiService {
    suspend fun requestHistory(serviceId: Long, isIndoor: Boolean)
}
