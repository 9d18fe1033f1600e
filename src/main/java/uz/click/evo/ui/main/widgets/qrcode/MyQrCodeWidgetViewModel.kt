/*
 * Keeps a selected card in step with the cards repository's flow and loads that card's QR code.
 * observeCards picks a selection from each emitted list. loadQrCode cancels any earlier load,
 * checks that the card is active, then fills qrData and qrToken. The class observes the
 * application's network LiveData from init until onCleared, and retries a load that failed on an
 * unknown host once the network reports true.
 */
package uz.click.evo.ui.main.widgets.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.QrCodeStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.MyQRCodeRepository
import uz.click.evo.ui.EvoApplication
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class MyQrCodeWidgetViewModel(
    private val repository: CardsRepository,
    private val myQRCodeRepository: MyQRCodeRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager), Observer<Boolean?> {
    /**
     * Set only by an UnknownHostException during a load, and cleared by onChanged after it starts
     * the retry.
     */
    private var autoLoadPending: Boolean = false
    /**
     * Cancelled before each new load, so only the latest card's request goes on to update state.
     */
    private var qrJob: Job? = null

    var qrToken: String? = null

    val qrLoading = MutableLiveData<Boolean>()
    val qrData = MutableLiveData<String?>()
    val qrStatus = MutableLiveData<QrCodeStatus>()

    val selectedCardDto = MutableLiveData<CardDto?>()
    val selectedCard = MutableLiveData<CardDto?>()
    val cards = MutableLiveData<List<CardDto>>()

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer to stop
        // the callbacks.
        EvoApplication.networkAvailable.observeForever(this)

        observeCards()
    }

    private fun observeCards() {
        scope.launch {
            repository.getCardsFlow()
                .catch { e ->
                    if (e is CancellationException && selectedCard.value != null) {
                        loadQrCode(selectedCard.value!!)
                    }
                }
                .collect { list: List<CardDto> ->
                    cards.value = list
                    if (list.isNotEmpty()) {
                        // The previous card is kept if its hash is still listed, else the default
                        // card is used, else the first. For example, if the previous card is gone
                        // from [A, B(default)], B is chosen.
                        val target = selectedCard.value?.let { prev ->
                            list.find { it.cardNumberHash == prev.cardNumberHash }
                        } ?: list.find { it.defaultCard } ?: list.first()

                        // Assigns only when the hash changes, so a refreshed list holding the same
                        // card does not emit it again.
                        if (selectedCard.value == null || selectedCard.value?.cardNumberHash != target.cardNumberHash) {
                            selectedCard.value = target
                            selectedCardDto.value = target
                        }
                    } else {
                        selectedCard.value = null
                        selectedCardDto.value = null
                        qrStatus.value = QrCodeStatus.CARD_NOT_AVAILABLE
                    }
                }
        }
    }

    fun loadQrCode(dto: CardDto) {
        qrJob?.cancel()
        qrJob = scope.launch {
            // The token is cleared before the active check, so an inactive card leaves qrToken
            // null.
            qrToken = null
            selectedCard.value = dto
            if (!dto.isActive) {
                qrStatus.value = QrCodeStatus.CARD_NOT_ACTIVE
                return@launch
            }
            qrStatus.value = QrCodeStatus.QR_CODE_READY
            qrLoading.value = true
            try {
                val result = myQRCodeRepository.getQRCode(dto.accountId).await()
                qrData.value = result.data
                qrToken = result.data
            } catch (e: Exception) {
                qrStatus.value = QrCodeStatus.QR_CODE_ERROR
                if (e is UnknownHostException) {
                    autoLoadPending = true
                }
            }
            qrLoading.value = false
        }
    }

    override fun onChanged(value: Boolean?) {
        // Null or false network values, or having no selected card, leave any pending retry in
        // place.
        if (autoLoadPending && value == true && selectedCard.value != null) {
            loadQrCode(selectedCard.value!!)
            autoLoadPending = false
        }
    }

    override fun onCleared() {
        EvoApplication.networkAvailable.removeObserver(this)
        super.onCleared()
    }
}
