/*
 * Drives a three-step card ordering form. The UI writes field values into the public properties,
 * calls validateStep to publish whether the current step is complete, and moves between steps with
 * nextStep and prevStep, which emit the new index on stepLiveData. setup must run before nextStep
 * reaches its final branch, because it fills the lateinit card type and bank code and seeds the
 * payment and delivery values that choose the submit path. Picked files go from loadFile into
 * processFile, which stores the encoded result and path in the front or back slot chosen by
 * selectedSlot.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import uz.click.evo.data.local.entity.CardApplicationBank
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.ui.cardapplication.order_card.OrderCardInteractor
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.utils.livedata.SingleLiveEvent

class CardApplicationViewModel2(
    private val cardApplicationRepository: LocalDataSource2,
    private val settingsRepository: SettingsRepository,
    private val settingsStorageLegacy: UserPreferences,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val interactor: OrderCardInteractor,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) :
    BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor
        get() = systemInteractor

    /**
     * The pattern is day.month.year; setDateText uses it both to parse the input and to reformat
     * it.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

    val dateLiveData = StateLiveData<String>()
    val validLiveData = StateLiveData<Boolean>()
    val stepLiveData = SingleLiveEvent<Int>()
    val paymentDoneLiveData = SingleLiveEvent<Boolean>()
    val loadingLiveData = SingleLiveEvent<Boolean>()
    val saveDoneLiveData = SingleLiveEvent<Boolean>()
    val errorLiveData = SingleLiveEvent<Boolean>()
    val paymentTypeLiveData = StateLiveData<Int>()
    val deliveryLiveData = StateLiveData<Int>()
    val applicationLiveData = SingleLiveEvent<AddCardApplicationRequest>()

    /**
     * prevStep and nextStep keep this between 0 and 2, and validateStep branches on it.
     */
    var step = 0

    /**
     * Both values are lateinit, so reading them before setup throws
     * UninitializedPropertyAccessException; the final branch of nextStep reads both.
     */
    lateinit var cardType: String
    lateinit var bankCode: String
    var regionId: Long = 0
        private set
    var cityId: Long = 0
        private set
    var designId: Int = 0
        private set
    var selectedBank: CardApplicationBank? = null
        private set
    var cashAvailable = false
        private set
    var clickAvailable = false
        private set
    /**
     * A value of 0 sends processFile's result to the front slot; any other value sends it to the
     * back slot.
     */
    var selectedSlot = 0
    var isFrontSide = true
    var isBackSide = true
    var firstName = ""
    var lastName = ""
    var middleName = ""
    var phoneNumber = ""
    var passportNumber = ""
    var passportSeries = ""
    var cardHolderName = ""
    var cardPhone = ""
    var smsCode = ""
    var addressRegion = ""
    var addressDistrict = ""
    var frontPhotoPath = ""
    var backPhotoPath = ""
    var userId: Long = -1

    fun getStoredValue(): String {
       return  settingsStorageLegacy.region
    }

    init {
        // Read once now and again after the profile is fetched (getUserProfileInfo stores it), which may update the stored value.
        userId = userDetailStorageLegacy.birthDate
        scope.launch {
            settingsRepository.getUserProfileInfo().await()
            userId = userDetailStorageLegacy.birthDate
        }
    }

    private fun hideLoading(t: Throwable) {
        loadingLiveData.value = false
    }

    /**
     * Example: on step 2 with delivery value 1, cardPhone "901234567" (9 characters) and smsCode
     * "1234" give true even when cardHolderName is empty. A step above 2 falls into else and gives
     * false.
     */
    fun validateStep() {
        when {
            step == 0 -> {
                validLiveData.value =
                    phoneNumber.length >= 9
                            && firstName.isNotEmpty() && lastName.isNotEmpty() && middleName.isNotEmpty()
                            && !dateLiveData.value.isNullOrEmpty()
            }
            step == 1 -> {
                validLiveData.value =
                    passportNumber.length >= 9
                            && passportSeries.isNotEmpty()
                            && addressRegion.isNotEmpty() && addressDistrict.isNotEmpty()
            }
            // Delivery value 0 means the bank delivers (see setup), and that case also requires a
            // card holder name.
            step == 2 && deliveryLiveData.value == 0 -> {
                validLiveData.value =
                    cardPhone.length >= 9
                            && cardHolderName.isNotEmpty()
                            && smsCode.length == 4
            }
            else -> {
                validLiveData.value =
                    step == 2 && cardPhone.length >= 9 && smsCode.length == 4
            }
        }
    }

    fun setup(
        cardType: String,
        bankCode: String,
        regionId: Long,
        cityId: Long,
        designId: Int,
        bank: CardApplicationBank?
    ) {
        this.cardType = cardType
        this.bankCode = bankCode
        this.regionId = regionId
        this.cityId = cityId
        this.designId = designId
        selectedBank = bank
        // A null bank or a null payment list makes both flags false, which leads to payment type 2
        // below.
        cashAvailable = selectedBank?.paymentTypes?.contains("cash") ?: false
        clickAvailable = selectedBank?.paymentTypes?.contains("click") ?: false
        // 0 - click, 1 - cash, 2 - neither
        if (clickAvailable) {
            paymentTypeLiveData.value = 0
        } else if (cashAvailable) {
            paymentTypeLiveData.value = 1
        } else {
            paymentTypeLiveData.value = 2
        }
        val delivery: Boolean = selectedBank?.delivery ?: false
        // The value is 0 only when the bank reports delivery; a null bank gives 1.
        deliveryLiveData.value = when (delivery) {
            true -> 0
            else -> 1
        }
    }

    /**
     * Copies the Uri content into an image file, then passes it on with isImage false so
     * processFile uses the path as it is. A null copy result or a thrown exception sets
     * errorLiveData instead.
     */
    fun loadFile(context: Context, selectedFileUri: Uri) {
        scope.launch {
            try {
                val compressedImage = ImageFileManager().copyUriToImageFile(context, selectedFileUri)
                    ?: run {
                        errorLiveData.value = true
                        return@launch
                    }
                try {
                    processFile(compressedImage.absolutePath, false, context)
                } catch (ex: Exception) {
                    errorLiveData.value = true
                }
            } catch (exception: Exception) {
                errorLiveData.value = true
            }
        }
    }

    /**
     * When isImage is true, the path is first resolved through the interactor. The encoded result
     * and the path go to the slot chosen by selectedSlot, and isFrontSide or isBackSide records
     * whether that slot came from an image.
     */
    fun processFile(realPath: String, isImage: Boolean = true, context: Context) {
        scope.launch {
            val resolvedPath = if (isImage) {
                interactor.resolveRealPath(realPath, context)
            } else realPath

            try {
                val fileName =
                    interactor.fileToBase64(resolvedPath, isImage, context).await()
                if (selectedSlot == 0) {
                    isFrontSide = isImage
                    addressRegion = fileName
                    frontPhotoPath = resolvedPath
                } else {
                    isBackSide = isImage
                    addressDistrict = fileName
                    backPhotoPath = resolvedPath
                }
                saveDoneLiveData.value = true
            } catch (outOfMemoryError: OutOfMemoryError) {
                errorLiveData.value = true
            }
        }
    }

    /**
     * At step 0 this does nothing and emits no event.
     */
    fun prevStep() {
        if (step > 0) {
            step--
            stepLiveData.value = step
        }
    }

    /**
     * Steps 0 and 1 only advance. At step 2 the collected fields are turned into an application
     * request.
     */
    fun nextStep() {
        if (step < 2) {
            step++
            stepLiveData.value = step
        } else {
            // Payment type 2 maps to null, so it takes the same local-save branch as cash.
            val paymentType = when (paymentTypeLiveData.value) {
                0 -> "click"
                1 -> "cash"
                else -> null
            }
            val delivery = deliveryLiveData.value == 0
            val cardInfo = OrderCardInfo(
                firstName,
                lastName,
                middleName,
                dateLiveData.value ?: "",
                phoneNumber,
                passportNumber,
                passportSeries,
                cardHolderName,
                cardPhone,
                smsCode
            )
            // For click payment, the request carries the photo paths and side flags and is only
            // published on applicationLiveData; nothing is saved here.
            if (paymentType == "click") {
                val applicationRequest = AddCardApplicationRequest(
                    cardType, paymentType, delivery, accountId = null, regionId, cityId,
                    bankCode, designId, cardInfo, frontPhotoPath, backPhotoPath,
                    isFrontSide, isBackSide
                )
                applicationLiveData.value = applicationRequest
            } else {
                // Any other payment type shows loading, saves the request through the repository,
                // and then signals paymentDoneLiveData. The completion handler acts only on
                // failure, where it clears the loading flag.
                scope.launch {
                    loadingLiveData.value = true
                    val applicationRequest = AddCardApplicationRequest(
                        cardType, paymentType, delivery, accountId = null, regionId, cityId,
                        bankCode, designId, cardInfo, addressRegion,
                        addressDistrict
                    )
                    cardApplicationRepository.saveRecord(applicationRequest)
                    paymentDoneLiveData.value = true
                }.invokeOnCompletion { error ->
                    if (error != null) hideLoading(error)
                }
            }
        }
    }

    /**
     * Normalises the text through the formatter. For example, "1.2.2000" parses and becomes
     * "01.02.2000". Text that does not parse stores an empty string, which makes step 0 invalid.
     */
    fun setDateText(dateText: String) {
        try {
            val date = dateFormat.parse(dateText)!!
            dateLiveData.value = dateFormat.format(date)
        } catch (exception: Exception) {
            dateLiveData.value = ""
        }
    }

    companion object {
        const val MAX_STEP = 8
    }
}
