/*
 * Backs a home-payment info screen. setData stores the home and the payment, then loadPaymentInfo
 * fetches the service info and copies its min and max limits. The selectedAmount setter checks
 * each amount against those limits and posts the result to amountValidLiveData. The loading flag
 * wraps the fetch, and a failure posts an empty info and fires the one-shot error event. total is
 * the selected amount plus a commission that is always zero.
 */
package uz.click.evo.ui.myhome.payment.info

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.myid.android.sdk.MoneyConstants
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo
import uz.click.evo.data.repository.MyHomePaymentRepository

class MyHomePaymentInfoViewModel(
    private val myHomePaymentRepository: MyHomePaymentRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val amountValidLiveData = MutableLiveData<Boolean>()
    val paymentInfoLiveData = MutableLiveData<MyHomePaymentInfo>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorEvent = SingleLiveEvent<Unit>()
    var myHome: MyHomeData? = null
        private set
    var myHomePayment: MyHomePayment? = null
        private set
    var minLimit: BigDecimal = BigDecimal.ZERO
    var maxLimit: BigDecimal = MoneyConstants.MAX_DOUBLE
    var selectedAmount: BigDecimal? = null
        set(value) {
            field = value
            // The range is inclusive: with limits 1000 and 500000, 1000 and 500000 are valid and
            // 999 is not, and null is false. The check runs only when an amount is set, so an
            // amount set before the limits load keeps the result computed against the defaults.
            amountValidLiveData.value = value?.let {
                (minLimit..maxLimit).contains(it)
            } ?: false
        }


    // The summary's figures (MyHomePaymentInfoActivity): the info carries no commission, so the total is
    // the amount.
    val commission: BigDecimal get() = BigDecimal.ZERO
    val total: BigDecimal get() = (selectedAmount ?: BigDecimal.ZERO) + commission

    fun setData(
        myHome: MyHomeData,
        myHomePayment: MyHomePayment
    ) {
        this.myHome = myHome
        this.myHomePayment = myHomePayment
        loadPaymentInfo()
    }

    fun loadPaymentInfo() {
        // Both values must first be set through setData, otherwise the call returns without
        // loading.
        this.myHome ?: return
        this.myHomePayment ?: return
        scope().launch {
            try {
                loadingLiveData.value = true
                val paymentInfo = myHomePaymentRepository.getInfo(myHome!!.id, myHomePayment!!.id, 7).await()
                minLimit = paymentInfo.service.minLimit
                maxLimit = paymentInfo.service.maxLimit
                paymentInfoLiveData.value = paymentInfo
            } catch (ex: Exception) {
                // An empty info is posted so observers still get a value when the request fails.
                paymentInfoLiveData.value = MyHomePaymentInfo()
                errorEvent.call()
                handleError(ex)
            }
            // This sits after the try/catch, so the flag is cleared on both the success and the
            // failure path.
            loadingLiveData.value = false
        }
    }
}
