package uz.click.evo.ui.myhome.payment

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.report.ServiceNameAndId
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.PaymentRepository

class MyHomePaymentViewModel(
    private val myHomePaymentRepository: MyHomePaymentRepository,
    private val paymentRepository: PaymentRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val loadingLiveData = MutableLiveData<Boolean>()
    val totalAmountLiveData = MutableLiveData<BigDecimal>()
    val detailsLiveData = MutableLiveData<MyHomePayment>()
    val serviceNameLiveData = SingleLiveEvent<ServiceNameAndId>()
    val paymentsLiveData = MutableLiveData<List<MyHomePayment>>()

    var myHomeData: MyHomeData? = null
        private set

    fun setMyHome(myHome: MyHomeData) {
        this.myHomeData = myHome

        loadPayments()
        refreshPayments()
    }

    fun loadPayments() {
        if (myHomeData == null) return
        scope.launch {
            val payments = myHomePaymentRepository.getMyHomePayments(myHomeData!!.id)
            // LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) {
                paymentsLiveData.value = payments
            }
        }
    }

    fun refreshPayments() {
        if (myHomeData == null) return
        scope.launch {
            loadingLiveData.postValue(true)
            val payments = myHomePaymentRepository.refreshMyHomePayments(myHomeData!!.id)
            withContext(Dispatchers.Main) {
                paymentsLiveData.value = payments
            }
        }.invokeOnCompletion { loadingLiveData.postValue(false) }
    }

    fun loadServiceName(serviceId: Long, name: String) {
        scope.launch {
            try {
                val serviceName = paymentRepository.getServiceName(serviceId)
                // A null service name falls back to the caller's name.
                serviceNameLiveData.postValue(ServiceNameAndId(serviceName ?: name, serviceId))
            } catch (e: Exception) {
                // Fall back to the name already known to the caller
                serviceNameLiveData.postValue(ServiceNameAndId(name, serviceId))
            }
        }
    }

    fun updateTotalAmount(selectedMap: HashMap<Long, Boolean>) {
        // Does nothing until a payment list has been loaded.
        paymentsLiveData.value?.let { list ->
            val selectedList = ArrayList<MyHomePayment>().apply {
                ArrayList(list).forEach {
                    // Ids missing from the map or mapped to false are skipped.
                    if (selectedMap[it.id] == true) {
                        add(it)
                    }
                }
            }

            if (selectedList.isEmpty()) {
                totalAmountLiveData.postValue(BigDecimal.ZERO)
            } else {
                var amount = BigDecimal.ZERO

                // A null amount counts as zero. For example, selected amounts 10.50, null and 4.25
                // give 14.75.
                selectedList.forEach { payment ->
                    amount += payment.amount ?: BigDecimal.ZERO
                }

                totalAmountLiveData.postValue(amount)
            }
        }
    }

    fun payPayment(item: MyHomePayment) {
        scope.launch {
            loadingLiveData.postValue(true)
            // Loading is posted before the null check, but the completion handler still resets it
            // on the early return.
            val data = myHomeData ?: return@launch
            myHomePaymentRepository.payMyHomePayment(data.id, item.id)
            // refreshPayments starts its own coroutine, so this one finishes without waiting for
            // the reload.
            refreshPayments()
        }.invokeOnCompletion { loadingLiveData.postValue(false) }
    }
}
