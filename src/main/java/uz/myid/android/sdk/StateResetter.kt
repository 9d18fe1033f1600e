/*
 * Clears the recording and recording-locked flags in the UI state first, then stops the view
 * model's amplitude monitor.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.update

internal class StateResetter(private val bv: ChatViewModel) {
    suspend operator fun invoke() {
        bv._uiState.update { state ->
            state.copy(
                isRecording = false,
                isRecordingLocked = false
            )
        }
        bv.stopAmplitudeMonitor()
    }
}
