/*
 * Suspend task that reloads MessageViewModel messages, ignoring the scope it receives.
 */
package uz.click.evo.ui.transfer.message

import kotlinx.coroutines.CoroutineScope

internal class ReloadRetryTask(private val viewModel: MessageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadMessages()
    }
}
