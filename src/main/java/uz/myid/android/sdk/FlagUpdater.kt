/*
 * Stores the new volume flag and also sets input enabled to match, but only when a refresh is
 * pending and the flag really changed.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class FlagUpdater(private val enabled: Boolean, private val bv: ChatViewModel) {
    suspend operator fun invoke() {
        // Read before the update below, since after it the two values would always be equal.
        val changed = enabled != bv._uiState.value.isVolumeOn
        bv._uiState.update { it.copy(isVolumeOn = enabled) }
        if (bv.isRefreshPendingValue && changed) {
            bv.setInputEnabled(enabled)
        }
    }
}
