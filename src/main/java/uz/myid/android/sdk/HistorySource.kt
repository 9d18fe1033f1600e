package uz.myid.android.sdk

/**
 * The services the user has paid before, found by a part of their name (the report filter's
 * service search; HistoryLoader asks the server's search with type "history").
 */
interface HistorySource {
    suspend fun loadHistory(regionId: String): List<ServiceNameAndId>
}
