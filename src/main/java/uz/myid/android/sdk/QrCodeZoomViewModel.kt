package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute

/** The zoom screen's state: the QR payload the route carries. */
data class QrCodeZoomUiState(val qrContent: String)

/** Holds the payload of the QrCodeZoomRoute it was opened with. */
class QrCodeZoomViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _uiState = MutableStateFlow(QrCodeZoomUiState(savedStateHandle.toRoute<QrCodeZoomRoute>().qrCodeContent))
    val uiState: StateFlow<QrCodeZoomUiState> = _uiState.asStateFlow()
}
