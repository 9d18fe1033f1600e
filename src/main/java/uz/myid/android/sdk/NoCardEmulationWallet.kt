package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Stand-in for the card-emulation wallet: HceWalletManager runs HUMO Pay over the HCE SDK
 * (com.quatalin.hce), whose entry HCEAPI is not in the build. The wallet here holds no card: every
 * card counts as not activated, no contactless payment starts (so none is paid, refused or short),
 * there is nothing to stop, clear or remove, and a card's wallet cannot be reissued (the call fails,
 * which HUMO Pay reports as its payment error).
 */
class NoCardEmulationWallet : ContactlessPaymentManager {
    private val amount = MutableLiveData<Double?>()
    private val cardNotAllowed = MutableLiveData<Boolean>()
    private val notEnoughMoney = MutableLiveData<Double>()
    private val replenishment = MutableLiveData<Boolean>()

    override fun getAmountLiveData(): LiveData<Double?> = amount

    override fun getCardNotAllowedLiveData(): LiveData<Boolean> = cardNotAllowed

    override fun getNotEnoughMoneyLiveData(): LiveData<Double> = notEnoughMoney

    override fun getReplenishmentLiveData(): LiveData<Boolean> = replenishment

    override fun stopContactlessPayment() = Unit

    override fun clearAll() = Unit

    override fun checkSelectedCard() = Unit

    override suspend fun reissueWallet(accountId: Long) {
        throw IllegalStateException("No card can be put on the wallet: card emulation is not in this build")
    }

    override fun isCardNotActivated(card: CardDto): Boolean = true

    override fun startPayment(cardDto: CardDto, skipBalanceCheck: Boolean): Boolean = false

    override fun removeCard(card: CardDto) = Unit
}
