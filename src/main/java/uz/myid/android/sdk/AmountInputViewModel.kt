/*
 * Checks an entered amount against a range built from the card's limits and balance, and runs a
 * one-second loading phase that ends by signalling readiness. The amount is checked each time it
 * is set, and the check reports its result through amountValid and validated.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmountInputViewModel(
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,


    ) : BaseViewModel3(loggingManager) {


    private var balanceInfo: CardDto? = null
    private var amount: BigDecimal? = null
    /**
     * Holds the most recently computed bounds and stays null until validateAmount runs with
     * balance info present.
     */
    var range: ActualLimit? = null
        private set

    var amountValid: StateLiveData<Boolean> = StateLiveData()
    var loading2: StateLiveData<Boolean> = StateLiveData()

    val validated: LiveEvent<Boolean> = LiveEvent()
    val ready: LiveEvent<Boolean> = LiveEvent()


    private fun onError(throwable: Throwable?) {
        loading2.postValue(false)
    }

    override val repository: SystemInteractor get() = systemInteractor


    fun validateAmount() {
        // Without balance info nothing is checked or posted, so setBalanceInfo must be called
        // before setAmount for the check to happen.
        val info = balanceInfo ?: return
        // The upper limit is capped by the available balance
        val max = if (info.balance ?: ZERO > info.sendMaxLimit) info.sendMaxLimit else info.balance ?: ZERO
        val range = ActualLimit(info.sendMinLimit, max)
        this.range = range
        // A null amount counts as zero and both ends are inclusive. For example, with min 10,
        // balance 500 and sendMaxLimit 1000 the range is 10..500, so 500 is valid and 600 is not.
        val valid = amount ?: ZERO >= range.minLimit && amount ?: ZERO <= range.maxLimit
        amountValid.setValue(valid)
        validated.postValue(true)
    }


    fun startLoading() {
        // loading2 turns true, ready fires a second later, and the completion handler then turns
        // loading2 back to false.
        scope.launch {
            loading2.postValue(true)
            delay(1000)
            ready.postValue(true)
        }.invokeOnCompletion {
            // Runs on success and on failure alike
            onError(it)
        }
    }

    fun getAmount(): BigDecimal? {
        return amount
    }

    fun setAmount(amount: BigDecimal?) {
        this.amount = amount
        validateAmount()
    }

    fun setBalanceInfo(info: CardDto?) {
        this.balanceInfo = info
    }

}
