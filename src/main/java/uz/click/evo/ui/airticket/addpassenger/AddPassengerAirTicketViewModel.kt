/*
 * Keeps the form state for adding a passenger over two steps and sends it to the repository. Step
 * 0 covers the personal fields and the chosen flight. Step 1 covers the document fields and
 * acceptance of the terms. nextStep moves from step 0 to step 1, and on step 1 it submits instead.
 * updateFormValidity has to be called after fields change so that formValid matches the current
 * step. Submitting and loading passengers each run in a coroutine, and each sets its loading flag
 * to false when that coroutine completes.
 */
package uz.click.evo.ui.airticket.addpassenger

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import flight.FlightOption
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.repository.AirTicketRepository

class AddPassengerAirTicketViewModel(
    private val repository: AirTicketRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    val stepLiveData = SingleLiveEvent<Int>()
    val navigationEvent = SingleLiveEvent<Unit>()
    /**
     * Here 0 is the personal-data step and 1 is the document step; nextStep and updateFormValidity
     * both branch on this value.
     */
    var currentStep = 0
    val formValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val passengerLoading = MutableLiveData<Boolean>()
    val passengerListEvent = SingleLiveEvent<Unit>()
    val dataReady = MutableLiveData<Any?>()
    val passengers = MutableLiveData<List<*>>()

    var selectedFlight: FlightOption? = null
    var documentType: DocumentType? = null
    var documentSeries: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var middleName: String? = null
    var phone: String? = null

    var documentNumber: String? = null
    var passportNumber: String? = null

    /**
     * Passed as the first argument to addPassenger when the passenger is submitted.
     */
    var passengerCategory: Int = 1
    var passengerIndex: Int = 1
    var birthDate: String? = null
    var termsAccepted: Boolean = false

    /**
     * For example, a call at step 0 sets the step to 1 and publishes it, and a second call at step
     * 1 submits without advancing.
     */
    fun nextStep() {
        if (currentStep < 1) {
            currentStep++
            stepLiveData.m(currentStep)
        } else {
            submitPassenger()
        }
    }

    fun goBack() {
        currentStep--
        stepLiveData.m(currentStep)
    }

    fun updateFormValidity() {
        // Only the fields of the current step are checked, so passing step 0 says nothing about
        // the document fields.
        val isValid = if (currentStep == 0) {
            firstName.isNullOrEmpty().not() &&
                    lastName.isNullOrEmpty().not() &&
                    birthDate.isNullOrEmpty().not() &&
                    phone.isNullOrEmpty().not() &&
                    selectedFlight != null
        } else {
            // A certificate needs no passport number
            val docIsPassport = documentType == DocumentType.CERTIFICATE
            // With CERTIFICATE this check always passes, and any other document type needs a
            // non-empty passportNumber.
            val passportOk = if (docIsPassport) true else passportNumber.isNullOrEmpty().not()
            val termsOk = termsAccepted
            val docTypeOk = documentType != null
            val docSeriesOk = documentSeries.isNullOrEmpty().not()
            val docNumberOk = documentNumber.isNullOrEmpty().not()
            // All five must hold, so leaving the terms unaccepted makes step 1 invalid even when
            // every field is filled in.
            termsOk && docTypeOk && docSeriesOk && docNumberOk && passportOk
        }
        formValid.m(isValid)
    }

    private fun submitPassenger() {
        scope().launch {
            loading.m(true)
            val category = passengerCategory
            // A missing required field ends the coroutine before the repository call, so no
            // navigation event fires; loading is still cleared by the completion handler.
            val firstName = firstName ?: return@launch
            val lastName = lastName ?: return@launch
            val phone = phone ?: return@launch
            val flight = selectedFlight ?: return@launch
            val birthDate = birthDate ?: return@launch
            val documentType = documentType ?: return@launch
            val documentSeries = documentSeries ?: return@launch
            val documentNumber = documentNumber ?: return@launch
            // Both values are optional and may be passed to the repository as null.
            val passportNumber = passportNumber
            val middleName = middleName
            repository.addPassenger(
                category,
                firstName,
                lastName,
                phone,
                flight,
                birthDate,
                documentType,
                documentSeries,
                documentNumber,
                passportNumber,
                middleName
            )
            // Reached only when addPassenger returns normally.
            navigationEvent.call()
        }.invokeOnCompletion { loading.m(false) }
    }

    fun loadPassengers() {
        scope().launch {
            passengerLoading.m(true)
            // The list is set before passengerListEvent fires, so observers of that event can read
            // the new passengers.
            passengers.m(repository.getPassengers())
            passengerListEvent.call()
        }.invokeOnCompletion { passengerLoading.m(false) }
    }

    fun isFilled(text: String?): Boolean {
        return !text.isNullOrEmpty()
    }

}
