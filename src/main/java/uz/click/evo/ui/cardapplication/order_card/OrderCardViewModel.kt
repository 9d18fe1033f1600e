/*
 * Holds the state of a three-step card application form (steps 0, 1 and 2), checks the current
 * step's fields and turns picked images into stored photo paths. initCard must run before the
 * final submit, because it sets the lateinit cardType and bankCode and picks the default payment
 * and delivery modes. goToNextStep moves through the steps. On step 2 it builds an
 * AddCardApplicationRequest. A "click" payment hands the request to the UI through submitEvent.
 * Any other payment sends it through the repository inside a coroutine, with loading events around
 * the call.
 */
package uz.click.evo.ui.cardapplication.order_card

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import interactor.PhotoInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.remote.request.cardapplication.OrderCardInfo
import uz.click.evo.data.repository.CardApplicationRepository
import uz.click.evo.data.repository.SettingsRepository
import files.FileUriResolver

class OrderCardViewModel(
    private val cardApplicationRepository: CardApplicationRepository,
    private val settingsRepository: SettingsRepository,
    private val interactor: PhotoInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Read from Preferences on every access, so it always reflects the current stored value.
     */
    val userPhoneNumber get() = Preferences.phoneNumber

    /**
     * Set only by initCard. Reading them before that throws, and goToNextStep reads them on step
     * 2.
     */
    lateinit var cardType: String
    lateinit var bankCode: String

    var cardholderName = ""
    var cardholderSurname = ""
    var cardholderPatronymic = ""
    var cardNumber = ""
    var phoneNumber = ""
    var issuerCode = ""
    var cardholderAddress = ""
    var cardPhoneNumber = ""
    var expiryDate = ""

    /**
     * Hold the output of convertPhoto and are sent with non-click requests. selfiePhotoPath and
     * passportPhotoPath hold the pre-conversion path and are sent with click requests.
     */
    var frontPhotoPath: String = ""
    var backPhotoPath: String = ""

    var selfiePhotoPath: String = ""
    var passportPhotoPath: String = ""

    var price: Long = 0
        private set
    var serviceFee: Long = 0
        private set
    var deliveryType: Int = 0
        private set

    /**
     * Chooses which pair of photo slots processPhoto fills: 0 fills front and selfie, any other
     * value fills back and passport.
     */
    var pageIndex = 0

    /**
     * Kept between 0 and 2 by goToPreviousStep and goToNextStep.
     */
    var step = 0
    val birthDate = MutableLiveData<String>()
    val formValid = MutableLiveData<Boolean>()
    val stepEvent = SingleLiveEvent<Int>()
    val messageEvent = SingleLiveEvent<Unit>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val finishEvent = SingleLiveEvent<Unit>()
    val errorMessageEvent = SingleLiveEvent<Unit>()

    var cashAvailable: Boolean = false
        private set
    var clickAvailable: Boolean = false
        private set

    /**
     * Both are overwritten by processPhoto with that photo's processEdges flag.
     */
    var smsEnabled = true
    var termsAccepted = true

    var selectedBank: CardApplicationBank? = null
        private set

    val paymentMethod = MutableLiveData<Int>()
    val deliveryMode = MutableLiveData<Int>()

    /**
     * Stays -1 until Preferences supplies a value.
     */
    var birthDateMillis: Long = -1L
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

    val submitEvent = SingleLiveEvent<AddCardApplicationRequest>()


    /**
     * The cached birth date is read at once. It is read again after getProfileInfo returns, so a
     * value stored during that call replaces the early one.
     */
    init {
        birthDateMillis = Preferences.UserDetail.birthDate
        scope.launch {
            settingsRepository.getProfileInfo()
            birthDateMillis = Preferences.UserDetail.birthDate
        }
    }

    /**
     * Branch order matters: the deliveryMode 0 check must come before the plain step 2 check.
     * Example: on step 2 with an empty address, deliveryMode 0 gives false, while deliveryMode 1
     * gives true if cardPhoneNumber has 9 or more characters and expiryDate is exactly 4
     * characters, such as "1227". Any other step gives false.
     */
    fun validateCurrentStep() {
        val valid = when {
            step == 0 -> cardNumber.length >= 9 &&
                    cardholderName.isNotEmpty() &&
                    cardholderSurname.isNotEmpty() &&
                    cardholderPatronymic.isNotEmpty() &&
                    !birthDate.value.isNullOrEmpty()

            step == 1 -> phoneNumber.length >= 9 &&
                    issuerCode.isNotEmpty() &&
                    frontPhotoPath.isNotEmpty() &&
                    backPhotoPath.isNotEmpty()

            deliveryMode.value == 0 && step == 2 ->
                cardPhoneNumber.length >= 9 &&
                cardholderAddress.isNotEmpty() &&
                expiryDate.length == 4

            step == 2 ->
                cardPhoneNumber.length >= 9 &&
                expiryDate.length == 4

            else -> false
        }
        formValid.m(valid)
    }

    fun initCard(
        cardType: String,
        bankCode: String,
        price: Long,
        serviceFee: Long,
        deliveryType: Int,
        bank: CardApplicationBank
    ) {
        this.cardType = cardType
        this.bankCode = bankCode
        this.price = price
        this.serviceFee = serviceFee
        this.deliveryType = deliveryType
        this.selectedBank = bank

        // A null paymentTypes list counts as unavailable for both cash and click.
        cashAvailable = bank.paymentTypes?.contains("cash") == true
        clickAvailable = selectedBank?.paymentTypes?.contains("click") ?: false

        // Priority is click (0), then cash (1), else 2. goToNextStep maps 2 to a null payment
        // type.
        if (clickAvailable) {
            paymentMethod.m(0)
        } else if (cashAvailable) {
            paymentMethod.m(1)
        } else {
            paymentMethod.m(2)
        }
        // A null or false delivery flag selects mode 1.
        if (selectedBank?.delivery == true) {
            deliveryMode.m(0)
        } else {
            deliveryMode.m(1)
        }
    }

    /**
     * The resolved file skips preparePhoto because processEdges is false. Any exception is printed
     * and dropped, and no event is fired.
     */
    fun processPickedUri(context: Context, uri: Uri) {
        scope.launch {
            try {
                val file = FileUriResolver.getFile(context, uri)
                processPhoto(file.absolutePath, false, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With processEdges, the prepared path becomes photoPath and is also the input to
     * convertPhoto. Only OutOfMemoryError from convertPhoto is caught; it fires errorMessageEvent
     * and stores nothing.
     */
    fun processPhoto(realPath: String, processEdges: Boolean = true, context: Context) {
        scope.launch {
            var photoPath = if (processEdges) interactor.preparePhoto(realPath, context) else realPath
            val secondPhotoPath = try {
                interactor.convertPhoto(photoPath, processEdges, context)
            } catch (e: OutOfMemoryError) {
                errorMessageEvent.call()
                return@launch
            }

            if (pageIndex == 0) {
                smsEnabled = processEdges
                frontPhotoPath = secondPhotoPath
                selfiePhotoPath = photoPath
            } else {
                termsAccepted = processEdges
                backPhotoPath = secondPhotoPath
                passportPhotoPath = photoPath
            }

            // Fired only after both paths of the selected slot are stored.
            finishEvent.call()
        }
    }

    fun goToPreviousStep() {
        if (step > 0) {
            step--
            stepEvent.m(step)
        }
    }

    /**
     * Below step 2 this only advances. On step 2 it submits using the current form fields.
     */
    fun goToNextStep() {
        if (step < 2) {
            step++
            stepEvent.m(step)
        } else {
            val paymentMethodId = paymentMethod.value
            val response = OrderCardInfo(
                cardholderName,
                cardholderSurname,
                cardholderPatronymic,
                birthDate.value ?: "",
                cardNumber,
                phoneNumber,
                issuerCode,
                cardholderAddress,
                cardPhoneNumber,
                expiryDate
            )
            val payment = when (paymentMethodId) {
                0 -> "click"
                1 -> "cash"
                else -> null
            }
            val isDelivery = deliveryMode.value == 0

            // The click branch makes no network call here. It emits the request, including the
            // selfie and passport paths and both flags, for the UI to handle.
            if (payment == "click") {
                val selfieOnline = AddCardApplicationRequest(
                    cardType = cardType, paymentType = payment, isDelivery = isDelivery,
                    null,
                    amount = price,
                    serviceFee = serviceFee, bankCode = bankCode,
                    deliveryType = deliveryType,
                    issuerDetails = response,
                    attachedFrontImage = selfiePhotoPath, attachedBackImage = passportPhotoPath,
                    smsEnabled = smsEnabled, termsAccepted = termsAccepted
                )
                submitEvent.m(selfieOnline)
            } else {
                // The non-click request leaves out smsEnabled and termsAccepted and sends the
                // converted front and back paths.
                scope.launch {
                    loadingEvent.m(true)
                    val selfieOffline = AddCardApplicationRequest(
                        cardType = cardType, paymentType = payment, isDelivery = isDelivery,
                        null,
                        amount = price,
                        serviceFee = serviceFee, bankCode = bankCode,
                        deliveryType = deliveryType,
                        issuerDetails = response,
                        attachedFrontImage = frontPhotoPath, attachedBackImage = backPhotoPath
                    )
                    cardApplicationRepository.addCardApplication(selfieOffline)
                    messageEvent.call()
                }.invokeOnCompletion {
                    loadingEvent.m(false)
                }
            }
        }
    }

    /**
     * Parsing and then formatting normalizes the input; for example, "1.2.2000" becomes
     * "01.02.2000". SimpleDateFormat is lenient by default, so "31.02.2000" rolls over to
     * "02.03.2000". A parse failure stores "", which makes step 0 invalid.
     */
    fun formatBirthDate(date: String) {
        try {
            // Parse the entered date
            val parsedDate = dateFormat.parse(date)!!

            // Reformat and post to LiveData
            val formatted = dateFormat.format(parsedDate)
            birthDate.m(formatted)
        } catch (e: Exception) {
            birthDate.m("")
        }
    }

    companion object
}
