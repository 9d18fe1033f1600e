/*
 * Exposes the current clipboard text to a widget and turns it into one-shot events: a barcode
 * lookup through the interactor, or a request to copy the text. A loading flag covers only the
 * lookup.
 */
package uz.click.evo.ui.main.widgets.clipboard

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.qrcodereader.QRReaderInteractor

class ClipBoardWidgetViewModel(
    private val dataController: ClipBoardDataController,
    private val interactor: QRReaderInteractor,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val clipboardFlow: StateFlow<String?> = dataController.clipboardFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * This shared flow has no replay, so an event emitted while nothing is collecting is dropped
     * rather than kept for a later collector.
     */
    private val _eventFlow = MutableSharedFlow<ClipBoardEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun clearClipboard() {
        dataController.clearClipboard()
    }

    fun parseQrCode() {
        scope.launch {
            _isLoading.value = true
            val data = dataController.currentText()
            // If this lookup throws, the steps below are skipped, so the clipboard keeps its text
            // and no event is emitted.
            val service = interactor.getBarcodeData(data).await()
            dataController.clearClipboard()
            _eventFlow.emit(ClipBoardEvent.ParseQrCode(service))
        }.invokeOnCompletion {
            // This runs when the job completes normally, fails or is cancelled, so the loading
            // flag always goes back to false.
            _isLoading.value = false
        }
    }

    fun copyClipboardText() {
        scope.launch {
            val data = dataController.currentText()
            _eventFlow.emit(ClipBoardEvent.CopyText(data))
        }
        dataController.clearClipboard()
    }
}
