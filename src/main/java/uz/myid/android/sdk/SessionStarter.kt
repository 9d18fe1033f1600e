/*
 * Starts a chat session under the initial-loading flag: with no thread id it loads thread info and
 * stops; otherwise it restores any stored pending input text and then loads that thread's history
 * with true.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class SessionStarter(private val bv: ChatViewModel) {
    suspend operator fun invoke() {
        bv._uiState.update { it.copy(isInitialLoading = true) }
        try {
            val activeThreadId = bv.threadId
            if (activeThreadId == null) {
                bv.loadThreadInfo()
                // Returning here still runs the finally block, so isInitialLoading is cleared on
                // this path too.
                return
            }
            val pendingMessage = bv.dataStore.readValue()
            if (pendingMessage != null) {
                bv._uiState.update { state ->
                    state.copy(
                        inputText = pendingMessage
                    )
                }
            }
            bv.loadThreadHistory(bv.threadId!!, true)
        } finally {
            bv._uiState.update { state ->
                state.copy(
                    isInitialLoading = false
                )
            }
        }
    }
}
