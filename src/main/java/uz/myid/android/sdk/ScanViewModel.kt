/*
 * Turns camera frames into a card scan result. Each frame goes to the OCR engine, and a fatal
 * error switches the state to Error. Otherwise a throttle, given the frame result and a monotonic
 * timestamp, decides whether enough has been seen. When it is ready, its last result becomes
 * Success. When it is not, the state stays Scanning with the throttle's feedback message. After
 * Success, frames are ignored until reset clears the throttle and state. The engine warms up on
 * the default dispatcher and closes in onCleared.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ScanViewModel(private val ocrEngine: CardScanner, dispatcherProvider: DispatcherProvider) :
    BaseViewModel4() {

    private val throttle = ScanThrottle()

    private val _uiState = MutableStateFlow(ScannerState())
    val uiState: StateFlow<ScannerState> = _uiState.asStateFlow()

    override fun onCleared() {
        ocrEngine.close()
        super.onCleared()
    }

    init {
        viewModelScope.launch(dispatcherProvider.default) {
            ocrEngine.warmUp()
        }
    }

    fun processFrame(full: Bitmap, rotationDegrees: Int, roiCenterYRatio: Float) {
        // This guard keeps a confirmed card from being overwritten by later frames.
        if (_uiState.value.scanState is ScanState.Success) return
        val result = ocrEngine.scan(full, rotationDegrees, roiCenterYRatio)
        if(result.hadFatalError)  {
            _uiState.update { it.copy(scanState = ScanState.Error) }
        } else {
            // uptimeMillis is used because it only moves forward and ignores wall-clock changes.
            val decision = throttle.evaluate(result, SystemClock.uptimeMillis())
            val finalCard = if (decision.isReady) {
                throttle.lastResult()
            } else null

            // If the throttle reports ready but lastResult returns null, the frame still yields
            // Scanning.
            val newScan = when {
                finalCard != null -> ScanState.Success(finalCard)
                else -> {
                    // The message is captured before acknowledge() is called on the decision.
                    val message = decision.message
                    decision.acknowledge()
                    ScanState.Scanning(
                        feedbackMessage = message,
                        validCardData = null
                    )
                }
            }
            _uiState.update { state ->
                state.copy(scanState = newScan)
            }
        }
    }

    fun reset() {
        throttle.reset()
        _uiState.update { it.copy(scanState = ScanState.Scanning()) }
    }

    fun toggleFlash() {
        _uiState.update { it.copy(flashEnabled = !it.flashEnabled) }
    }
}
