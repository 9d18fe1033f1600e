/*
 * Drives the identity-check screen: it collects a resident's birth date and passport number or
 * PINFL, or a foreign PINFL, validates them, encodes a camera photo and sends everything to
 * IdentificationRepository. The status in statusData chooses which inputs the form checks and
 * which fields the request carries, so validateForm and buildRequestParams must agree on it.
 * uploadFace and startSubmission both end in sendIdentification, which turns the server status
 * into one of several one-shot events and keeps it for isStatusFour and isStatusFive. The init
 * block fixes the allowed birth-date range and prefills birthDate.
 */
package uz.click.evo.ui.identification.identificationdata

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import ej.ApiException
import uz.click.evo.core.base.BaseViewModel
import k3.compress
import k3.convert
import uz.myid.android.sdk.format
import k3.setEndOfYear
import k3.setStartOfYear
import k3.toByteArray
import k3.twoDigits
import k3.year
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.IdentificationRepository
import xl.PassportData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class IdentificationDataViewModel(
    private val repository: IdentificationRepository,
    private val userDetailStorage: UserDetailStorage,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object

    private var residentPinfl: String? = null
    private var foreignPinfl: String? = null
    private var passNumber: String? = null
    /**
     * Epoch-millisecond bounds for isValidBirthDate, set once in init: the start of the year 120
     * years back and the end of the year 16 years back.
     */
    private val minBirthDate: Long
    private val maxBirthDate: Long

    private fun toBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun buildRequestParams(): Map<String, Any?> {
        // Statuses 2 and 0 use birth date and passport data for residents instead of a PINFL
        val statusValue = statusData.value
        val isPassKeyStatus = statusValue == 2 || statusValue == 0

        return HashMap<String, Any?>().apply {
            // Base64.DEFAULT breaks lines every 76 characters, so the newlines are stripped to
            // keep the data URI on one line.
            put(
                "photo_from_camera",
                mapOf("front" to "data:image/jpeg;base64,${photoBase64}".replace("\n", ""))
            )
            put("is_resident", isResident)
            // The branches mirror validateForm: the passport branch sends the date converted from
            // dd.MM.yyyy to yyyy-MM-dd, and the other branches send only a PINFL.
            if (isResident && isPassKeyStatus) {
                put("birth_date", birthDate.value?.convert("dd.MM.yyyy", "yyyy-MM-dd"))
                put("pass_data", passNumber)
            } else if (isResident && !isPassKeyStatus) {
                put("pinfl", residentPinfl)
            } else {
                put("pinfl", foreignPinfl)
            }
        }
    }

    private suspend fun sendIdentification() {
        try {
            val result = repository.identify(buildRequestParams())
            // Kept for isStatusFour and isStatusFive, and reset to null on failure so those checks
            // stay false after an error.
            resultStatus = result.status
            when (result.status) {
                1 -> {
                    // Status 1 also persists the identified flag before the success note goes out,
                    // status 2 or 3 goes to pendingEvent, and any other code goes to errorEvent.
                    markIdentified()
                    successEvent.value = result.resultNote
                }
                2, 3 -> {
                    pendingEvent.value = result.resultNote
                }
                else -> {
                    errorEvent.value = result.resultNote
                }
            }
        } catch (e: Exception) {
            resultStatus = null
            // An ApiException carries a server message for errorEvent, and any other exception is
            // reported as a network error without text.
            when (e) {
                is ApiException -> errorEvent.value = e.error.message
                else -> networkErrorEvent.call()
            }
        }
    }

    fun validateResidentPinfl() {
        val isValid = isValidPinfl(residentPinfl ?: "")
        // The event carries true when the value is invalid, so observers show an error on true;
        // the two methods below follow the same rule.
        residentPinflErrorEvent.value = !isValid
    }

    fun validatePassNumber() {
        val isValid = isValidPassNumber(passNumber ?: "")
        passNumberErrorEvent.value = !isValid
    }

    fun validateForeignPinfl() {
        val isValid = isValidPinfl(foreignPinfl ?: "")
        foreignPinflErrorEvent.value = !isValid
    }

    fun uploadFace(face: Bitmap) {
        scope.launch {
            loading.value = true
            // Compress the photo to about 500 KB before encoding it
            face.toByteArray().size.let { 500 * 1024.0f / it * 100 }
                .let { face.compress(500 * 1024, it) }
                .also { photoBase64 = toBase64(it) }
                .run { sendIdentification() }
        }.invokeOnCompletion { loading.value = false }
    }

    fun isStatusFour(): Boolean {
        return resultStatus == 4
    }

    fun isStatusFive(): Boolean {
        return resultStatus == 5
    }

    fun triggerNavigation() {
        navigateEvent.call()
    }

    /**
     * Statuses 0 and 1 map to identityEvent (true and false), 2 and 3 to statusEvent, and 4 to
     * retryEvent; any other value posts nothing.
     */
    fun dispatchStatusEvent() {
        when (statusData.value) {
            0 -> identityEvent.postValue(true)
            1 -> identityEvent.postValue(false)
            2 -> statusEvent.postValue(true)
            3 -> statusEvent.postValue(false)
            4 -> retryEvent.call()
        }
    }

    /**
     * Sends again with the photo last encoded by uploadFace rather than taking a new one.
     */
    fun startSubmission() {
        scope.launch {
            loading.value = true
            sendIdentification()
        }.invokeOnCompletion { loading.value = false }
    }

    fun setBirthDate(year: Int, month: Int, day: Int) {
        // Builds the same dd.MM.yyyy text that isValidBirthDate parses, with day and month padded
        // by twoDigits.
        val data = "${day.twoDigits()}.${month.twoDigits()}.$year"
        birthDate.value = data
    }

    fun setStatus(status: Int) {
        val current = statusData.value
        // Revalidates only when the status actually changes. postValue is asynchronous, so
        // validateForm may still read the previous status.
        if (current == null || status != current) {
            statusData.postValue(status)
            validateForm()
        }
    }

    fun setForeignPinfl(value: String?) {
        foreignPinfl = value
    }

    fun markIdentified() {
        Preferences.UserDetail.identified = true
    }

    fun setResidentPinfl(value: String?) {
        residentPinfl = value
    }

    fun setPassNumber(value: String?) {
        passNumber = value
    }

    private var photoBase64: String? = null
    private var resultStatus: Int? = null

    private var birthDateMillis = -1L
    private var isResident = true

    val navigateEvent = SingleLiveEvent<Unit>()
    val identityEvent = SingleLiveEvent<Boolean>()
    val statusEvent = SingleLiveEvent<Boolean>()
    val retryEvent = SingleLiveEvent<Unit>()
    val successEvent = SingleLiveEvent<String?>()
    val pendingEvent = SingleLiveEvent<String?>()
    val errorEvent = SingleLiveEvent<String?>()
    val networkErrorEvent = SingleLiveEvent<Unit>()
    val residentPinflErrorEvent = SingleLiveEvent<Boolean>()
    val foreignPinflErrorEvent = SingleLiveEvent<Boolean>()
    val birthDateErrorEvent = SingleLiveEvent<Boolean>()
    val passNumberErrorEvent = SingleLiveEvent<Boolean>()
    val birthDate = MutableLiveData<String>()
    val pinfl = MutableLiveData<String>()
    val passData = MutableLiveData<String>()
    val formValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    var statusData = MutableLiveData<Int>()
        private set
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    // Prefills the birth date from the stored user details, or with the latest allowed date
    init {
        val maxCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year - 16)
            setEndOfYear()
        }

        maxBirthDate = maxCalendar.timeInMillis

        val minCalendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year - 120)
            setStartOfYear()
        }

        minBirthDate = minCalendar.timeInMillis
        birthDateMillis = userDetailStorage.birthDate
        // A stored value of -1 or 0 counts as unset; otherwise it is treated as seconds and scaled
        // to milliseconds before formatting.
        birthDate.value = if (birthDateMillis == -1L || birthDateMillis == 0L)
            maxCalendar.timeInMillis.format("dd.MM.yyyy")
        else
            (birthDateMillis * 1000).format("dd.MM.yyyy")
    }

    fun setResident(isResident: Boolean) {
        this.isResident = isResident
    }

    fun applyPassportData(isResident: Boolean, data: PassportData) {
        if (isResident) {
            // The passport's ddMMyy date is reformatted to the field's dd.MM.yyyy pattern.
            birthDate.value = data.dateOfBirth.convert("ddMMyy", "dd.MM.yyyy")
            passData.value = data.passData
        } else {
            pinfl.value = data.pinfl
        }
    }

    fun validateForm() {
        val statusValue = statusData.value
        val isPassKeyStatus = statusValue == 2 || statusValue == 0

        // Only the passport branch emits birthDateErrorEvent; the PINFL branches just set
        // formValid.
        formValid.value = if (isResident && isPassKeyStatus) {
            val inputBirthDate = birthDate.value ?: ""
            val inputPassNumber = passNumber ?: ""
            val birthDateCheck = isValidBirthDate(inputBirthDate)
            val passNumberCheck = isValidPassNumber(inputPassNumber)
            birthDateErrorEvent.value = !birthDateCheck
            birthDateCheck && passNumberCheck
        } else if (isResident && !isPassKeyStatus) {
            val inputPinfl = residentPinfl ?: ""
            isValidPinfl(inputPinfl)
        } else {
            val inputPinfl = foreignPinfl ?: ""
            isValidPinfl(inputPinfl)
        }
    }

    // Checks a 14-digit PINFL: leading digit, day, month and the weighted checksum in the last digit
    fun isValidPinfl(idNumber: String): Boolean {
        if (idNumber.length != 14) {
            return false
        } else {
            val fourth = idNumber.substring(0, 1).toInt()
            val firstTwo = idNumber.substring(1, 3).toInt()
            val nextTwo = idNumber.substring(3, 5).toInt()

            if (fourth in 0..6) {
                if (firstTwo in 1..31) {
                    if (nextTwo in 1..12) {
                        // The weights 7, 3, 1 repeat, and zip stops at the 13 leading digits, so
                        // the extra two weights go unused. Example: 31201567890123 has digit 3
                        // first, 12 in the day slot and 01 in the month slot, and its weighted sum
                        // is 183; 183 % 10 = 3, which matches the last digit.
                        val list = arrayListOf<Int>(7, 3, 1)
                        val numbers = arrayListOf<Int>()
                        for (i in 0 until 13) {
                            numbers.add(idNumber[i].toString().toInt())
                        }

                        val controlNumbers = list + list + list + list + list
                        val pairs = numbers.zip(controlNumbers)
                        val sum = pairs.sumBy { pair -> pair.first * pair.second }

                        return (sum % 10) == idNumber[13].toString().toInt()
                    }
                    return false
                }
                return false
            }
            return false
        }
    }

    fun isValidPassNumber(value: String): Boolean {
        // Only the length is checked, so any nine or more characters pass.
        return (value.length >= 9)
    }

    fun isValidBirthDate(date: String): Boolean {
        return try {
            // Non-lenient parsing rejects impossible dates such as 31.02 instead of rolling them
            // into the next month. A parse failure falls through to the catch and returns false.
            dateFormat.isLenient = false
            val parsed = dateFormat.parse(date) as Date
            // Both bounds are inclusive, so the first and last instants of the range computed in
            // init are accepted.
            if (minBirthDate <= parsed.time && parsed.time <= maxBirthDate) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
}
