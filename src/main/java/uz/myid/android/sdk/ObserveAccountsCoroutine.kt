/*
 * Runs one observation session for an id. Two IO jobs refresh stats and sync accounts while the
 * collector receives mapped account lists from the repository. All three share one coroutineScope,
 * so invoke returns only after the observed flow ends and both jobs finish, and cancelling the
 * caller cancels them. The sync job sets isLoading around its call, and each emission stores that
 * list's size in loadedPages under the id.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ObserveAccountsCoroutine(
    private val viewModel: HomeViewModel,
    private val id: Long
) {
    suspend operator fun invoke(collector: FlowCollector<PersistentList<Any>>) =
        coroutineScope {
            launch(viewModel.dispatchers.io) {
                try {
                    viewModel.statsRepository.refreshStats(id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (isActive) viewModel.reportError(e)
                }
            }
            launch(viewModel.dispatchers.io) {
                viewModel.uiState.update { it.copy(isLoading = true) }
                try {
                    viewModel.myHomeRepo.syncAccounts(id)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (isActive) viewModel.reportError(e)
                } finally {
                    viewModel.uiState.update { it.copy(isLoading = false) }
                }
            }
            collector.emitAll(viewModel.myHomeRepo.observeAccounts(id).map { entities ->
                // The page map is read from the current state inside the update loop
                viewModel.uiState.update { prev ->
                    prev.copy(loadedPages = prev.loadedPages.put(id, entities.size))
                }
                entities.map(EntityMapper::toModel).toPersistentList()
            })
        }
}
