package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Stand-in for the contactless (HCE) payment manager while the card-emulation SDK (HceWalletManager)
 * is not in the build, as NoContactlessPayment is for the card screens: no card is emulated, so no
 * payment starts, nothing is reported and there is no selected card to check.
 */
class NoContactlessPaymentManager : ContactlessPaymentManager {
    override fun getAmountLiveData(): LiveData<Double?> = MutableLiveData()

    override fun getCardNotAllowedLiveData(): LiveData<Boolean> = MutableLiveData()

    override fun getNotEnoughMoneyLiveData(): LiveData<Double> = MutableLiveData()

    override fun getReplenishmentLiveData(): LiveData<Boolean> = MutableLiveData()

    override fun stopContactlessPayment() {
    }

    override fun clearAll() {
    }

    override fun checkSelectedCard() {
    }

    override suspend fun reissueWallet(accountId: Long) {
    }

    override fun isCardNotActivated(card: CardDto): Boolean = true

    override fun startPayment(cardDto: CardDto, skipBalanceCheck: Boolean): Boolean = false

    override fun removeCard(card: CardDto) {
    }
}
