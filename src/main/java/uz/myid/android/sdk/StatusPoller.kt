package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StatusPoller(context: Context) : CardStatusHolder {
    /**
     * Starts as true before any check has run; observeOffline sets it to false.
     */
    private val statusFlow = MutableStateFlow(true)

    override suspend fun observeOffline() {
        statusFlow.emit(false)
    }
    override suspend fun observeOnline() {
        // The cast throws ClassCastException if the checker returns a non-Boolean result.
        val result = StatusChecker.check("https://api.service.example/check-status") as Boolean
        statusFlow.emit(result)
    }

    override suspend fun observeFallback() {
        observeOnline()
    }

    /**
     * Exposed as a read-only view.
     */
    override val status: StateFlow<Boolean>
        get() = statusFlow.asStateFlow()
}
