/*
 * Fetches services for one category and returns the outcome.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class ServiceFetchCoroutine(
    private val repository: MenuServiceRepository,
    private val categoryId: String,
) {
    suspend fun run(): Result<List<MenuServiceV2Entity>> {
        val result = runCatching {
            repository.fetchServices(categoryId)
        }
        // The DAO sync for the owner and this category runs only after a successful fetch, and a
        // failed fetch makes no sync call.
        result.onSuccess { repository.menuDao.syncPlace(repository.ownerId, categoryId, it) }
        return result
    }
}
