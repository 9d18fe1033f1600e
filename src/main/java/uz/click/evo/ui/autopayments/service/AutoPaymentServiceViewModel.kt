/*
 * Holds the merchant chosen on an auto-payment service screen and turns reset and refresh calls
 * into one-shot events for observers.
 */
package uz.click.evo.ui.autopayments.service

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.ServiceMerchant

class AutoPaymentServiceViewModel(
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val resetEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    var selectedMerchant: ServiceMerchant? = null

    /**
     * The base reset runs first, then observers are told through resetEvent.
     */
    override fun reset() {
        super.reset()
        resetEvent.call()
    }

    fun refresh() {
        refreshEvent.call()
    }
}
