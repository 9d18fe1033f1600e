/*
 * Drives wallet creation. The user picks a date, and createWallet sends it to the wallet
 * repository, refreshes the local card table and publishes the new wallet's card number and
 * account. Other calls load the existing wallet card, load the wallet rates for the user's status
 * and show a one-time intro. State reaches the screen through LiveData and single events, and
 * selectWallet routes a chosen account according to forResult and returnUrl.
 */
package uz.click.evo.ui.mycards.wallet

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import java.util.Calendar
import java.util.TimeZone
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.WalletRepository
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.reactive.asFlow

class CreateWalletViewModel(
    private val cardsRepository: CardsRepository,
    private val walletRepository: WalletRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val selectedDate = MutableLiveData<Calendar>()
    val cardNumber = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val cardId = SingleLiveEvent<Long>()
    val rate = MutableLiveData<WalletRate>()
    val introEvent = SingleLiveEvent<Unit>()
    val bodyText = SingleLiveEvent<String>()
    val identified= Preferences.UserDetail.isIdentified
    val walletCardEvent = SingleLiveEvent<Long>()
    val returnAccountEvent = SingleLiveEvent<Long>()
    val closeEvent = SingleLiveEvent<Boolean>()
    val returnUrlEvent = SingleLiveEvent<String>()
    val walletCreatedEvent = SingleLiveEvent<Long>()
    var returnUrl: String? = null
    /**
     * Set by the screen; selectWallet checks it before returnUrl.
     */
    var forResult = false

    fun onScreenOpened()
    {
        // The flag is cleared right after the intro is shown, so the intro appears only on the
        // first opening.
        if (Preferences.firsTimeOpenCreateWallet) {
            introEvent.call()
            Preferences.firsTimeOpenCreateWallet = false
        }
    }

    fun createWallet() {
        loading.value = true
        scope.launch {
            // The selected date is sent in seconds
            val wallet = walletRepository.createWallet(selectedDate.value!!.timeInMillis / 1000).await()
            // The card table is refreshed before results are published, so observers see local
            // data that already holds the new wallet card.
            cardsRepository.updateCardTable().await()
            cardNumber.value = wallet.cardNumber
            walletCreatedEvent.value = wallet.accountId
        }.invokeOnCompletion {
            loading.value = false
        }
    }

    /**
     * month is zero-based as in Calendar, so 0 is January; the result is midnight UTC of the
     * chosen day.
     */
    fun setSelectedDate(dayOfMonth: Int, month: Int, year: Int) {
        // UTC keeps the seconds sent by createWallet independent of the device time zone.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        date.set(Calendar.MONTH, month)
        date.set(Calendar.YEAR, year)
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        selectedDate.value = date
    }

    fun loadCardId() {
        scope.launch {
            val card = cardsRepository.getWalletCard().await()
            cardId.value = card.id
            // The same id is published through two separate events.
            walletCardEvent.value = card.id
        }
    }

    fun loadRate() {
        scope.launch {
            try {
                // An empty status is sent when none is stored; each emitted rate goes to
                // RateCallback, and errors are only printed.
                walletRepository.getWalletRates(Preferences.UserDetail.status ?: "").asFlow().collect(RateCallback(this@CreateWalletViewModel))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setBodyText(body: String){
        bodyText.value=body
    }

    /**
     * The user chose the wallet found by loadCardId: its account goes back to a caller waiting for
     * a result, else the return URL opens, else the screen closes.
     */
    fun selectWallet(accountId: Long) {
        when {
            forResult -> returnAccountEvent.value = accountId
            !returnUrl.isNullOrEmpty() -> returnUrlEvent.value = returnUrl
            else -> closeEvent.value = true
        }
    }

    companion object
}
