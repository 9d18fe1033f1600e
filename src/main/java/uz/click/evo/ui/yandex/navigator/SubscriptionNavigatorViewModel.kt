/*
 * Decides which Yandex Plus screen comes next and publishes that choice as a NavigatorEvent on a
 * replaying shared flow. checkSubscription fetches the subscription. A TRIAL status emits
 * CardNumberLoaded. Otherwise, a non-empty errorNote leads to loadBarcode, which fetches barcode
 * data for plusDto.barcode and emits CardAddedCleared; with no errorNote, it emits CardAddedEvent.
 * Each step runs in viewModelScope, so pending work is cancelled when the view model is cleared.
 */
package uz.click.evo.ui.yandex.navigator

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.myid.android.sdk.BarcodeQrRepository
import uz.myid.android.sdk.BaseViewModel3
import uz.myid.android.sdk.ConfirmCodeSource
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.SystemInteractor

class SubscriptionNavigatorViewModel(
    private val barcodeQrRepository: BarcodeQrRepository,
    private val yandexRepository: ConfirmCodeSource,
    loggingManager: ExceptionHandler,
    systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    override val repository: SystemInteractor = systemInteractor

    /**
     * The latest event is replayed, so an event emitted while no collector is active still reaches
     * the next collector.
     */
    private val eventFlow = MutableSharedFlow<NavigatorEvent>(replay = 1)
    val events = eventFlow.asSharedFlow()

    fun checkSubscription() {
        viewModelScope.launch {
            val plusDto = yandexRepository.getYandexPlus()
            // Status is checked first, so a TRIAL subscription yields CardNumberLoaded even when
            // errorNote is filled.
            if (plusDto.status == StatusYandexSubscriptionPlus.TRIAL) {
                eventFlow.emit(NavigatorEvent.CardNumberLoaded(plusDto))
            } else {
                if (plusDto.errorNote.isNotEmpty()) {
                    loadBarcode(plusDto)
                } else {
                    eventFlow.emit(NavigatorEvent.CardAddedEvent(plusDto))
                }
            }
        }
    }

    /**
     * On this path two requests run one after the other, the subscription and then the barcode,
     * and one event is emitted at the end.
     */
    fun loadBarcode(plusDto: YandexPlusDto) {
        viewModelScope.launch {
            val barcodeQr = barcodeQrRepository.loadBarcodeQr(plusDto.barcode)
            eventFlow.emit(NavigatorEvent.CardAddedCleared(barcodeQr, plusDto))
        }
    }
}
