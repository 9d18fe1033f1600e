/*
 * Reloads the thread history, passing false, while the state is marked as sending; the finally
 * block clears isSending even if loading throws.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class Disconnector(private val bv: ChatViewModel, private val threadId: String) {
    suspend operator fun invoke() {
        bv._uiState.update {
            it.copy(
                isSending = true
            )
        }
        try {
            bv.loadThreadHistory(threadId, false)
        } finally {
            bv._uiState.update { it.copy(isSending = false) }
        }
    }
}
