/*
 * Runs an identity-verification screen. It holds the entered birth date, document type, series and
 * PINFL numbers and a Base64 face photo, checks them, sends them to IdentificationRepository and
 * turns the reply into one-shot UI events. Input arrives through the setters and setDocumentType.
 * validateInputs and buildRequestBody branch the same way on residency and document type, so the
 * fields the form checks are the fields that get sent. startVerification, onContinueClicked and
 * uploadFacePhoto each run fetchVerificationResult in a coroutine that toggles isLoading. Most on*
 * methods log a VerifyState event through sendEvent, which adds the stored identified and fraud
 * flags.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.IdentificationRepository
import uz.click.evo.data.repository.SettingsRepository
import kotlinx.coroutines.rx2.await
import uz.click.evo.utils.livedata.SingleLiveEvent

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class IdentityVerificationViewModel(
    private val repository: IdentificationRepository,
    private val userDetailStorage: UserDetailStorageLegacy,
    loggingManager: ExceptionHandler,
    savedStateHandle: SavedStateHandle,
    private val eventAnalytics: AppEventAnalytics,
    private val firebaseAnalytics: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
    private val settingsRepository: SettingsRepository,
    private val telecomAntiFraud: SessionRepository,
) : BaseViewModel() {

    companion object

    private val _birthDate = StateLiveData<String>()
    val birthDate: StateLiveData<String> = _birthDate

    private val _documentNumber = StateLiveData<String>()
    val documentNumber: StateLiveData<String> = _documentNumber

    private val _series = StateLiveData<String>()
    val series: StateLiveData<String> = _series

    private val _isFormValid = StateLiveData<Boolean>()
    val isFormValid: StateLiveData<Boolean> = _isFormValid

    private val _isLoading = StateLiveData<Boolean>()
    val isLoading: StateLiveData<Boolean> = _isLoading

    private val _photoRequired = SingleLiveEvent<Boolean>()
    val photoRequired2: SingleLiveEvent<Boolean> = _photoRequired

    private val _passportError = SingleLiveEvent<Boolean>()
    val passportError: SingleLiveEvent<Boolean> = _passportError

    private val _idCardError = SingleLiveEvent<Boolean>()
    val idCardError: SingleLiveEvent<Boolean> = _idCardError

    private val _driverLicenseError = SingleLiveEvent<Boolean>()
    val driverLicenseError: SingleLiveEvent<Boolean> = _driverLicenseError

    /**
     * Defaults to true, so until setResident(false) is called, requests and validation take the
     * resident branches.
     */
    private var isResident: Boolean = true

    private val _successMessage = SingleLiveEvent<String?>()
    val successMessage: SingleLiveEvent<String?> = _successMessage

    private val _declinedMessage = SingleLiveEvent<String?>()
    val declinedMessage: SingleLiveEvent<String?> = _declinedMessage

    private val _errorMessage = SingleLiveEvent<String?>()
    val errorMessage: SingleLiveEvent<String?> = _errorMessage

    private val _unknownError = SingleLiveEvent<Boolean>()
    val unknownError: SingleLiveEvent<Boolean> = _unknownError

    private val _seriesError = SingleLiveEvent<Boolean>()
    val seriesError: SingleLiveEvent<Boolean> = _seriesError

    private val _pinflError = SingleLiveEvent<Boolean>()
    val pinflError: SingleLiveEvent<Boolean> = _pinflError

    private val _birthDateError = SingleLiveEvent<Boolean>()
    val birthDateError: SingleLiveEvent<Boolean> = _birthDateError

    private val _documentError = SingleLiveEvent<Boolean>()
    val documentError: SingleLiveEvent<Boolean> = _documentError

    /**
     * Raw inputs kept outside LiveData: buildRequestBody and validateInputs read them, and the
     * setters below change them without triggering validation.
     */
    private var resultPassportData: String? = null
    private var resultPinfl: String? = null
    private var resultDocumentNumber: String? = null

    private var faceImageBase64: String? = null
    /**
     * Status of the last reply; it is reset to null when the request throws, which makes isStatus
     * and isStatus2 false.
     */
    private var resultStatus: Int? = null
    /**
     * Error code and message kept for onStatusChanged, which adds them to its analytics event.
     */
    private var resultErrorStatus: Int? = null
    private var resultErrorMessage: String? = null

    private val _documentType = StateLiveData<Int>()
    val documentType: StateLiveData<Int> = _documentType

    /**
     * Shared by isBirthDateValid, which switches off leniency before each parse.
     */
    private val dateFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    /**
     * When true, buildRequestBody adds an application_id entry.
     */
    private var requireAppId: Boolean = false

    val isForResult: Boolean

    val maxDate: Long
    val minDate: Long

    init {
        // Read from the saved-state key FOR_RESULT; false when the key is absent.
        isForResult = savedStateHandle.get<Boolean>("FOR_RESULT") ?: false

        // 16 yoshga cheklangan maksimal sana
        val calendar = Calendar.getInstance()
        // Latest birth date allowed: the current date moved back 16 years, then passed through
        // applyMaxTime.
        calendar.set(Calendar.YEAR, getYear(calendar) - 16)
        applyMaxTime(calendar)
        maxDate = calendar.timeInMillis

        // 120 yoshga cheklangan minimal sana
        val minCalendar = Calendar.getInstance()
        // Earliest birth date allowed: the current date moved back 120 years, then passed through
        // applyMinTime.
        minCalendar.set(Calendar.YEAR, getYear(minCalendar) - 120)
        applyMinTime(minCalendar)
        minDate = minCalendar.timeInMillis
    }

    private fun encodeBase64(byteArray: ByteArray): String {
        // Base64.DEFAULT inserts line breaks into the output, which is why buildRequestBody strips
        // "\n" before building the data URL.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun isBirthDateValid(date: String): Boolean {
        return try {
            // Non-lenient parsing rejects impossible dates such as 31.02.2000 instead of rolling
            // them into March.
            dateFormatter.isLenient = false
            val parsed = dateFormatter.parse(date)
            parsed?.let {
                val timeInMillis = it.time
                // Accepts only birth dates within minDate..maxDate, for example a date 15 years
                // back fails and one 30 years back passes. A parse failure or a null result
                // returns false.
                timeInMillis in minDate..maxDate
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun signalPhotoMissing() {
        _photoRequired.value = true
    }

    fun updateDocumentState() {
        // Types 0, 2 and 4 set their error flag to true, while 1 and 3 clear the passport and
        // ID-card flags. Any other value, including null, posts nothing.
        when (_documentType.value) {
            0 -> _passportError.postValue(true)
            1 -> _passportError.postValue(false)

            2 -> _idCardError.postValue(true)
            3 -> _idCardError.postValue(false)

            4 -> _driverLicenseError.value = true
        }
    }

    fun startVerification() {
        // The completion handler clears isLoading whether the job finishes or is cancelled.
        scope().launch {
            _isLoading.value = true
            fetchVerificationResult()
        }.invokeOnCompletion {
            _isLoading.value = false
        }
    }

    suspend fun fetchVerificationResult() {
        try {
            val query = buildRequestBody()

            val verificationResult = repository.submitVerification(query)

            // Stored before branching, so isStatus and isStatus2 reflect any status the server
            // returns.
            resultStatus = verificationResult.status

            when (verificationResult.status) {
                1 -> {
                    userDetailStorage.isIdentified = true
                    _successMessage.value = verificationResult.resultNote
                    // the outcome of the settings refresh is ignored
                    runCatching { settingsRepository.getUserProfileInfo().await() }
                    loadDocumentDetails()
                }

                2 -> {
                    _declinedMessage.value = verificationResult.resultNote
                }

                3 -> {
                    _declinedMessage.value = verificationResult.resultNote
                }

                else -> {
                    // Any status other than 1, 2 or 3 is treated as an error, and its status and
                    // note are saved for onStatusChanged.
                    resultErrorStatus = verificationResult.status
                    resultErrorMessage = verificationResult.resultNote

                    _errorMessage.value = verificationResult.resultNote
                }
            }

        } catch (ex: Exception) {
            resultStatus = null // tozalab qo'yamiz
            when (ex) {
                is ApiResponseException -> {
                    // Server-side errors expose their code and message. Any other exception only
                    // raises unknownError, with no message.
                    resultErrorStatus = ex.error.code
                    resultErrorMessage = ex.error.message

                    _errorMessage.value = ex.error.message
                }

                else -> {
                    _unknownError.value = true
                }
            }
        }
    }

    fun onFilledChanged(isFilled: Boolean) {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationDocumentInput(isFilled, isIdentified, isVerified)
        }
    }

    fun onActionStatusChanged(action: String, status: String) {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationErrorClick(action, status, isIdentified, isVerified)
        }
    }

    fun onStatusChanged(status: String) {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationErrorView(
                status,
                resultErrorStatus,
                resultErrorMessage,
                isIdentified,
                isVerified
            )
        }
    }

    fun onPassportCheck() {
        // Document types 1 and 3 both produce the label pinfl, so this label cannot tell them
        // apart.
        val docType = resolveDocumentLabel() // passport/pinfl/idcard/driverlicense/unknown
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationContinueClick(docType, isIdentified, isVerified)
        }
    }

    fun onIdCheck() {
        val docType = resolveDocumentLabel() // passport/pinfl/idcard/driverlicense/unknown
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationDocumentSelect(docType, isIdentified, isVerified)
        }
    }

    suspend fun loadDocumentDetails() {
        val firstName = userDetailStorage.firstName ?: ""
        val lastName = userDetailStorage.secondName ?: ""
        val gender = userDetailStorage.gender
        // Cuts the stored dd.MM.yyyy date down to day and month, for example 05.03.1990 becomes
        // 05.03. Without a birth date it sends an empty string.
        val birthDay = _birthDate.value?.let { formatDate(it, "dd.MM.yyyy", "dd.MM") } ?: ""
        val genderName = gender?.name?.lowercase(Locale.ROOT) ?: ""
        // A missing identified flag counts as false, the same default sendEvent uses.
        val isIdentified = userDetailStorage.isIdentified ?: false
        val isVerified = userDetailStorage.isFraud
        // This method is already suspending, so it logs directly instead of going through
        // sendEvent's coroutine.
        emitEvent(
            VerifyState.IdentificationConfirmedView(
                firstName,
                lastName,
                genderName,
                birthDay,
                isIdentified,
                isVerified
            )
        )
    }

    fun onSubmitPassport() {
        sendEvent { isIdentified, isVerified ->
            VerifyState.FaceCheckView(isIdentified, isVerified, null)
        }
    }

    fun emitEvent(event: VerifyState) {
        firebaseAnalytics.logEvent(event)
    }

    fun logAnalyticsEvent(event: ParamsProvider2) {
        eventAnalytics.track(event)
    }

    fun onSubmitEToken() {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationProcessPhotoView(isIdentified, isVerified)
        }
    }

    fun onSubmitIdCard() {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationPassVerificationView(isIdentified, isVerified)
        }
    }

    fun onSubmitDriverLicense() {
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationPassVerificationClick(isIdentified, isVerified)
        }
    }

    fun onSubmitResident() {
        // Read before launching, so the event carries the residency in force at the time of the
        // call even if setResident runs before the coroutine starts.
        val resident = isResident
        sendEvent { isIdentified, isVerified ->
            VerifyState.IdentificationResidentClick(resident, isIdentified, isVerified)
        }
    }

    // Reads both stored flags and logs the event the mapper builds from them
    fun sendEvent(mapper: (isIdentified: Boolean, isVerified: Boolean) -> VerifyState) {
        // Both flags are read inside the coroutine, so the event reflects storage at the moment it
        // runs, not at the moment sendEvent is called.
        scope().launch {
            val isIdentified = userDetailStorage.isIdentified ?: false
            val isVerified = userDetailStorage.isFraud
            emitEvent(mapper(isIdentified, isVerified))
        }
    }

    // Tanlangan sanani LiveData'ga o'rnatish uchun
    fun setBirthDate(year: Int, month: Int, day: Int) {
        // Builds the dd.MM.yyyy text that isBirthDateValid and buildRequestBody parse. Month and
        // day pass through twoDigits unchanged in meaning, so the caller must supply the month in
        // the form the text should show.
        _birthDate.value = "${twoDigits(day)}.${twoDigits(month)}.$year"
    }

    // Tanlangan hujjat turini o'rnatish uchun
    fun setDocumentType(doc: Int) {
        val currentType = _documentType.value
        // Validation reruns only when the type actually changes, or on the first call.
        if (currentType == null || doc != currentType) {
            _documentType.value = doc
            validateInputs()
        }
    }

    // Rasmni yuklash uchun
    fun loadFacePhoto(facePath: String) {
        val file = File(facePath)
        // A missing file leaves faceImageBase64 unchanged, so onContinueClicked still depends on
        // any earlier photo.
        if (file.exists()) {
            try {
                faceImageBase64 = encodeBase64(file.readBytes())
            } catch (e: Exception) {
            }
        }
    }

    // Pasport yoki boshqa hujjat turiga qarab validatsiya
    fun validateDocumentNumber() {
        val result = resultDocumentNumber ?: ""
        val documentValid = isPinflValid(result)
        // Checks the stored document number with the PINFL checksum rules and reports the result
        // through pinflError.
        _pinflError.value = !documentValid
    }

    fun setDocumentNumber(documentNumber: String?) {
        resultDocumentNumber = documentNumber
    }

    fun validateSeries() {
        val input = resultPassportData ?: ""
        val seriesValid = isSeriesValid(input)
        // Series validity here is only a length check of at least 9 characters, reported through
        // documentError.
        _documentError.value = !seriesValid
    }

    fun setPinfl(pinfl: String?) {
        resultPinfl = pinfl
    }

    fun validatePinfl() {
        val input = resultPinfl ?: ""
        val pinflValid = isPinflValid(input)
        // The PINFL check result is reported through seriesError.
        _seriesError.value = !pinflValid
    }

    fun setPassportData(passportData: String?) {
        resultPassportData = passportData
    }

    // Ma'lumotlarni tekshirish va serverga yuborish
    fun onContinueClicked() {
        // Without a photo, no request is sent and the UI is asked for one. Note that an empty
        // string counts as missing.
        if (faceImageBase64.isNullOrEmpty()) {
            signalPhotoMissing()
            return
        }
        // Serverga ma'lumotlarni yuborish
        scope().launch {
            _isLoading.value = true
            fetchVerificationResult()
        }.invokeOnCompletion {
            _isLoading.value = false
        }
    }

    fun setRequireAppId(requireAppId: Boolean) {
        this.requireAppId = requireAppId
    }

    fun uploadFacePhoto(bitmap: Bitmap) {
        scope().launch {
            _isLoading.value = true
            // The bitmap is encoded inside the coroutine, so isLoading is already true while the
            // conversion runs.
            faceImageBase64 = encodeBase64(bitmapToBytes(bitmap))
            fetchVerificationResult()
        }.invokeOnCompletion {
            _isLoading.value = false
        }
    }

    fun setResident(resident: Boolean) {
        isResident = resident
    }

    fun resolveDocumentLabel(): String {
        // Types 1 and 3 share the label pinfl, and any unmapped value, including null, gives
        // unknown.
        return when (_documentType.value) {
            0 -> "passport"
            4 -> "driverlicense"
            1 -> "pinfl"
            2 -> "idcard"
            3 -> "pinfl"
            else -> "unknown"
        }
    }

    fun updateDocumentDetails(hasSeries: Boolean, data: PassportData) {
        if (hasSeries) {
            // With a series, the birth date is reformatted from ddMMyy to dd.MM.yyyy. The series
            // goes to the series LiveData, not to resultPassportData, which must be set separately
            // through setPassportData.
            _birthDate.value = formatDate(data.birthDate, "ddMMyy", "dd.MM.yyyy")
            _series.value = data.series
        } else {
            _documentNumber.value = data.documentNumber
        }
    }

    suspend fun buildRequestBody(): HashMap<String, Any?> {
        // document types 0 and 2 are sent with passport data and birth date
        val docType = when (_documentType.value) {
            // Types 0 and 2 become 1, and all others become 0. The result only chooses the branch
            // below and is never sent.
            0 -> 1
            2 -> 1
            else -> 0
        }
        val map = hashMapOf<String, Any?>()

        // Wrapped as a JPEG data URL under the key front, with the line breaks from Base64.DEFAULT
        // removed.
        val photo = hashMapOf("front" to "data:image/jpeg;base64,$faceImageBase64".replace("\n", ""))
        map["photo_from_camera"] = photo
        map["is_resident"] = isResident

        if (requireAppId) {
            // Holds whatever logout() yields, or null when getOrNull finds no value.
            map["application_id"] = telecomAntiFraud.logout().getOrNull()
        }

        // Pasport uchun - resident bo'lsa pass_data va birth_date
        if (isResident && docType != 0) {
            val birthDate = _birthDate.value
            map["birth_date"] = birthDate?.let { formatDate(it, "dd.MM.yyyy", "yyyy-MM-dd") }

            map["pass_data"] = resultPassportData
        } else if (isResident && docType == 0) {
            map["pinfl"] = resultPinfl
        } else {
            map["pinfl"] = resultDocumentNumber
        }

        return map
    }

    fun validateBirthDate() {
        val input = _birthDate.value ?: ""
        val birthDateValid = isBirthDateValid(input)
        _birthDateError.value = !birthDateValid
    }

    fun validateInputs() {
        val docType = when (_documentType.value) {
            0 -> 1
            2 -> 1
            else -> 0
        }
        // Mirrors buildRequestBody's branches. A resident with type 0 or 2 needs a valid birth
        // date and at least 9 characters of passport data, while the other cases need a valid
        // PINFL-format number.
        val isValid: Boolean = if (isResident && docType != 0) {
            val birthDate = _birthDate.value ?: ""
            val birthDateValid = isBirthDateValid(birthDate)

            val passportData = resultPassportData ?: ""

            val seriesValid = isSeriesValid(passportData)

            birthDateValid && seriesValid

        } else if (isResident && docType == 0) {
            val pinfl = resultPinfl ?: ""
            val pinflValid = isPinflValid(pinfl)

            pinflValid

        } else {
            // Resident bo'lmagan hujjatlar uchun
            val documentNumber = resultDocumentNumber
                ?: ""
            val pinflValid = isPinflValid(documentNumber)

            pinflValid
        }

        // Callers must invoke this again after the setters, because they do not trigger validation
        // themselves.
        this._isFormValid.value = isValid
    }

    val isStatus: Boolean
        get() = resultStatus == 4

    val isStatus2: Boolean
        get() = resultStatus == 5

    fun isPinflValid(idNumber: String): Boolean {
        // Requires exactly 14 ASCII digits. Leading digit 0..6, day 1..31 and month 1..12 are then
        // checked in positions 2–3 and 4–5.
        if (idNumber.length != 14) return false
        if (!idNumber.all { it in '0'..'9' }) return false
        val yearRegionCode = idNumber.substring(0, 1).toInt()
        val day = idNumber.substring(1, 3).toInt()
        val month = idNumber.substring(3, 5).toInt()

        if (yearRegionCode !in 0..6 || day !in 1..31 || month !in 1..12) {
            return false
        }

        // The first 13 digits are weighted by the repeating pattern 7, 3, 1 and summed. The last
        // digit of that sum must equal the 14th digit. Example: 31501900000001 gives 21+3+5+0+3+9
        // = 41, so its check digit is 1 and the number passes.
        val coefficients = intArrayOf(7, 3, 1, 7, 3, 1, 7, 3, 1, 7, 3, 1, 7)
        val digits = IntArray(13)
        for (i in 0 until 13) {
            digits[i] = idNumber[i].toString().toInt()
        }

        var sum = 0
        for ((digit, coefficient) in digits.zip(coefficients)) {
            sum += digit * coefficient
        }

        val checkSum = sum % 10
        return checkSum == idNumber[13].toString().toInt()
    }

    /**
     * Checks only the length, with no check on the format of the characters.
     */
    fun isSeriesValid(value: String): Boolean = value.length >= 9
}
