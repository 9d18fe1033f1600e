/*
 * Reads the PDF reader route from the saved navigation state and exposes a mutable state flow
 * whose first value holds that route's url.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.navigation.toRoute
import androidx.lifecycle.SavedStateHandle
import uz.click.evo.screens.webpart.pdf.PdfReaderNavRoute

class PdfReaderViewModel internal constructor(
    val stateHandle: SavedStateHandle,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * This must stay above uiState, since property initializers run in order and uiState reads
     * navArg.
     */
    private val navArg = stateHandle.toRoute<PdfReaderNavRoute>()
    val uiState = MutableStateFlow(PdfReaderState(url = navArg.url))

}
