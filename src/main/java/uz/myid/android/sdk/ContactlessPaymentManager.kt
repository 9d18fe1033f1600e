package uz.myid.android.sdk

import androidx.lifecycle.LiveData

/**
 * The NFC card-emulation payment (HceWalletManager implements it over the HCE SDK): starts and
 * stops a contactless payment with a card, reissues a card's wallet, and reports the paid amount,
 * a shortfall, a refused card and a needed replenishment. Written from its implementer and callers.
 */
interface ContactlessPaymentManager {
    fun getAmountLiveData(): LiveData<Double?>

    fun getCardNotAllowedLiveData(): LiveData<Boolean>

    fun getNotEnoughMoneyLiveData(): LiveData<Double>

    fun getReplenishmentLiveData(): LiveData<Boolean>

    fun stopContactlessPayment()

    fun clearAll()

    fun checkSelectedCard()

    suspend fun reissueWallet(accountId: Long)

    fun isCardNotActivated(card: CardDto): Boolean

    fun startPayment(cardDto: CardDto, skipBalanceCheck: Boolean): Boolean

    fun removeCard(card: CardDto)
}
