/*
 * Loads history for a region by calling the search API with type "history" and flattening the
 * returned merchants, then the categories, into name-and-id pairs, with merchants first.
 */
package uz.myid.android.sdk

class HistoryLoader(private val repository: SearchServicesApi) : HistorySource {
    override suspend fun loadHistory(regionId: String): List<ServiceNameAndId> {
        val (merchants, categories) = repository.search(regionId, type = "history")

        val result = mutableListOf<ServiceNameAndId>()

        merchants.forEach {
            result.add(ServiceNameAndId(it.name, it.id))
        }

        categories.forEach {
            result.add(ServiceNameAndId(it.name, it.id))
        }

        return result
    }
}
