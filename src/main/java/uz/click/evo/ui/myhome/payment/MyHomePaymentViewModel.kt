package uz.click.evo.ui.myhome.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.math.BigDecimal
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.ServiceNameAndId
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.repository.MyHomePaymentRepository

/**
 * One home's payments as the server lists them (MyHomePaymentRepository: the stored list's table is
 * not in the schema, so every load asks the server), the total of the selected ones, their removal.
 */
class MyHomePaymentViewModel(
    private val myHomePaymentRepository: MyHomePaymentRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val loading = MutableLiveData<Boolean>()
    private val totalAmountLiveData = MutableLiveData<BigDecimal>()
    val payEnabled = MutableLiveData<Boolean>()
    private val serviceNameLiveData = SingleLiveEvent<ServiceNameAndId>()
    val payments = MutableLiveData<List<MyHomePayment>>()

    var myHome: MyHomeData? = null
        private set

    fun setMyHome(myHome: MyHomeData) {
        this.myHome = myHome
        refresh()
    }

    fun getTotal(): LiveData<BigDecimal> = totalAmountLiveData

    fun getReportService(): LiveData<ServiceNameAndId> = serviceNameLiveData

    fun refresh() {
        val home = myHome ?: return
        scope().launch {
            loading.postValue(true)
            payments.postValue(myHomePaymentRepository.updateMyHomePayments(home.id).await())
        }.invokeOnCompletion { loading.postValue(false) }
    }

    // The service's reports open under the name the payment carries (no lookup of a service's name
    // by its id stands).
    fun subscribe(serviceId: Long, name: String) {
        serviceNameLiveData.postValue(ServiceNameAndId(name, serviceId))
    }

    fun selectPayments(selectedMap: HashMap<Long, Boolean>) {
        // Does nothing until a payment list has been loaded.
        payments.value?.let { list ->
            // Ids missing from the map or mapped to false are skipped; a null amount counts as
            // zero. For example, selected amounts 10.50, null and 4.25 give 14.75.
            var amount = BigDecimal.ZERO
            ArrayList(list).forEach {
                if (selectedMap[it.id] == true) amount += it.amount ?: BigDecimal.ZERO
            }
            totalAmountLiveData.postValue(amount)
        }
    }

    fun deletePayment(item: MyHomePayment) {
        val home = myHome ?: return
        scope().launch {
            loading.postValue(true)
            myHomePaymentRepository.deletePayment(home.id, item.id).await()
            refresh()
        }.invokeOnCompletion { loading.postValue(false) }
    }
}
