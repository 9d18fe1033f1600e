/*
 * Fetches services for several categories at the same time by launching one ServiceFetchCoroutine
 * per id in the given scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class ServiceFetchAllCoroutine(
    private val repository: MenuServiceRepository,
    private val categoryIds: List<String>,
) {
    suspend fun run(scope: CoroutineScope): List<Result<List<MenuServiceV2Entity>>> {
        return categoryIds
            .map { id ->
                scope.async {
                    ServiceFetchCoroutine(repository, id).run()
                }
            }
            .awaitAll()
    }
}
