package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import uz.click.evo.screens.webpart.pdf.PdfReaderNavRoute

class PdfReaderViewModel internal constructor(
    val stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val navArg = stateHandle.navArgs<PdfReaderNavRoute>()
    /**
     * The url is read once from the navigation arguments in stateHandle when the view model is
     * created.
     */
    val uiState = getStateFlow(PdfReaderState(url = navArg.url))

}
