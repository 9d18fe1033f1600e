/*
 * Feeds passenger data to the booking screen: each call launches a coroutine in scope(), waits for
 * a repository Rx result and posts the outcome to LiveData, with document numbers sent once
 * through a single-event stream.
 */
package uz.click.evo.ui.airticket.booking.passanger

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.ui.airticket.booking.BookinAirTicketInteractor

class AirTicketPassengerViewModel(
    private val repository: BookinAirTicketInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val documentLiveData = SingleLiveEvent<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()
    val passengersLiveData = MutableLiveData<List<Passenger>>()

    // Hujjat raqamini repozitoriyga yuborib, so'ng uni documentLiveData orqali jo'natamiz
    fun checkDocument(docNumber: String) {
        scope().launch {
            // The number is posted only after this await returns; if the call throws, nothing is
            // emitted.
            repository.deletePassenger(docNumber).await()
            documentLiveData.postValue(docNumber)
        }
    }

    // docNumber bo'lmasa yo'lovchilar ro'yxati yuklanmaydi
    fun loadPassengers(docNumber: String?, internal: String) {
        // invokeOnCompletion also runs on failure or cancellation, so the loading flag is cleared
        // even then; with a null docNumber the flag goes true then false and no list is posted.
        scope().launch {
            loadingLiveData.postValue(true)
            docNumber?.let {
                val passengers = repository.getPassengers(it, internal).await()
                passengersLiveData.postValue(passengers)
                emptyLiveData.postValue(passengers.isEmpty())
            }
        }.invokeOnCompletion {
            // yuklash tugagach indikatorni o'chiramiz
            loadingLiveData.postValue(false)
        }
    }
}
