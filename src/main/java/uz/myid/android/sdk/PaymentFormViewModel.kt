/*
 * Drives a multi-step payment form: each step's form is fetched from payInteractor (first form,
 * form by name, USSD form, submitted step, or supplied details) and cached in formPages, infoPages
 * and conditionsList at index currentStep. What the user enters per step is kept in
 * payParamsByStep and displayParamsByStep. storeStepAndSubmit advances currentStep and requests
 * the next step with the previous step's params, while applyModifiersAndAdvance stores the last
 * step and signals that payment can be sent. The flow ends in payWithParams, payAndTrack,
 * saveParams or buildParamString. The UI observes the LiveEvent and StateLiveData fields, and
 * loading is split into loadingFirst for step 0 and loadingOthers for later steps.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.repository.MyHomePaymentRepository

import android.annotation.SuppressLint
import com.google.gson.internal.LinkedTreeMap
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.PayFrom
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.Modifier
import uz.click.evo.data.remote.response.services.form.ModifierType
import uz.click.evo.data.repository.PaymentCategory

@SuppressLint("CheckResult")
class PaymentFormViewModel(
    private val favouritesRepository: RemoteDataSource,
    private val myHomePaymentRepository: MyHomePaymentRepository,
    private val payInteractor: FormApi,
    private val eventAnalytics: AnalyticsTracker,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    var amount: BigDecimal? = null
    /**
     * Receives the index of the step whose form was just stored, so the UI can render formPages at
     * that index.
     */
    var stepIndexLive = StateLiveData<Any>()
    var paymentCode: String? = null
    var continueEvent = LiveEvent<Any>()
    var ussdLive = StateLiveData<Any>()
    var errorEvent = LiveEvent<Any>()
    var calendarTimeEvent = LiveEvent<Any>()
    /**
     * Kept for callers; none of the shown methods read or write it.
     */
    var payArgs: Array<String> = emptyArray()
    var urlEvent = LiveEvent<Any>()
    var accountId: Long = -1
    var displayText: String? = null
    var sessionToken: String = ""
    var stepLive = StateLiveData<Any>()
    var allowNextStep = false
    val busyStateLive = StateLiveData<Any>()
    var requiresConfirmation = false
    var payFrom = PayFrom.SERVICE_LIST
    var formSaved = LiveEvent<Any>()
    var paymentReady = LiveEvent<Any>()
    var nextEvent = LiveEvent<Any>()
    var ussdQuery: String? = null
    /**
     * Maps a parameter name to a table that turns that parameter's value into the text placed in
     * the USSD string; it is set only by loadUssdForm.
     */
    var dictionary: LinkedTreeMap<String, LinkedTreeMap<String, String>>? = null
    val paramsEvent = LiveEvent<Any>()
    /**
     * Merge rules from the last loaded form, read by applyModifiersAndAdvance; loadUssdForm does
     * not replace them, so an earlier value stays.
     */
    var modifiers: List<Modifier>? = null
    /**
     * Banners keyed by step index; setAdvertisement only fills key 0.
     */
    val advertisements = HashMap<Int, BannerAdvertisementEntity?>()
    var refreshEvent = LiveEvent<Any>()
    var skipPrompt = false
    var showPayButton = false
    var timestamp: Long = -1
    var formType = 1
    var serviceName = ""
    var providerId: Long? = null
    var payerId = ""
    var selectedIndex = -1
    var maxAmount: Long? = null
    var minAmount: Long? = null
    var autoPay: Boolean = false
    var formPosition: Int = 0
    /**
     * Index of the step being loaded or shown. It selects the slot in the per-step lists and which
     * loading flag is toggled, and it is read again when each request completes.
     */
    var currentStep = 0
    var loadingFirst = StateLiveData<Any>()
    var loadingOthers = StateLiveData<Any>()
    val titleLiveData = StateLiveData<Any>()
    val paymentSent = LiveEvent<Any>()
    val autoPaySent = LiveEvent<Any>()
    /**
     * One entry per step; each entry is that step's form as a list of element groups.
     */
    val formPages = ArrayList<ArrayList<ArrayList<FormElement>>>()
    val infoPages = ArrayList<Any>()
    val conditionsList = ArrayList<Any>()
    /**
     * Form data returned with the latest step, sent back with saveParams and payAndTrack.
     */
    var formData: HashMap<String, Any?>? = null

    /**
     * Display rows the user confirmed for each step, keyed by step index.
     */
    val displayParamsByStep: HashMap<Int, List<AdditionalInfo>?> = HashMap()
    /**
     * Raw values entered for each step, keyed by step index; submitStep and loadUssdForm send the
     * entry at currentStep - 1, so at step 0 they pass null.
     */
    val payParamsByStep: HashMap<Int, HashMap<String, Any?>?> = HashMap()

    /**
     * Launches the status check for accountId and does not publish its result.
     */
    fun pollPayment() {
        scope.launch {
            payInteractor.checkPaymentStatus(accountId)
        }
    }

    /**
     * Copies only non-null values before sending, so {"phone": "901234567", "note": null} goes out
     * as {"phone": "901234567"}. The completion handler always clears loadingOthers and logs a
     * failure event whenever the job ends with a cause, which covers both errors and cancellation.
     */
    fun payWithParams(payParams: HashMap<String, Any?>) {
        loadingOthers.value = true
        val p = HashMap<String, Any>()
        payParams.keys.forEach { key -> payParams[key]?.let { p[key] = it } }
        scope
            .launch {
                favouritesRepository.updateRecord(accountId, p)
                paymentReady.value = true
            }.invokeOnCompletion {
                loadingOthers.value = false
                if (it != null) eventAnalytics.logEvent(PaymentFailedEvent(accountId, null))
            }
    }

    /**
     * Submits a payment that also adds the service to the home list. When providerId is null, the
     * job returns without submitting and neither nextEvent nor the analytics event fires.
     */
    fun payAndTrack(payParams: HashMap<String, Any?>) {
        loadingOthers.value = true
        val p = HashMap<String, Any>()
        payParams.keys.forEach { key -> payParams[key]?.let { p[key] = it } }
        scope
            .launch {
                val serviceId = providerId ?: return@launch
                myHomePaymentRepository.submitMyHomePayment(formType, accountId, serviceId, p, formData)
                nextEvent.value = true
            }.invokeOnCompletion {
                loadingOthers.value = false
            }
        // Runs right after the launch, not after the submit finishes, so it is logged even if the
        // request later fails.
        providerId?.let { eventAnalytics.logEvent(HomeAnalyticsEvent.PayTimestamp(it, accountId)) }
    }

    fun refresh() {
        refreshEvent.value = true
    }

    /**
     * Offline payments never show a banner; otherwise the banner stored for that step is returned,
     * or null.
     */
    fun findAdvertisement(step: Int): BannerAdvertisementEntity? {
        if (isOfflinePayment()) return null
        return advertisements[step]
    }

    fun isFromMyHomeAdd(): Boolean = payFrom == PayFrom.MY_HOME_ADD
    fun isOfflinePayment(): Boolean = payFrom == PayFrom.OFFLINE

    /**
     * Builds the final USSD string from ussdQuery by filling its brace placeholders with the
     * entered params. If ussdQuery is null, the inner let yields null and the elvis throws
     * IllegalStateException.
     */
    fun buildParamString(payParams: HashMap<String, Any?>) {
        payParams.let { pp ->
            ussdQuery?.let { ussdQuery ->
                val codes = ussdQuery.split("*")
                val finalCodes = ArrayList<String>()
                codes.forEach { code ->
                    var item = code
                    // Empty pieces, such as the one before a leading star, are kept so joining
                    // restores the original stars.
                    if (item.isNotEmpty()) {
                        if (item.contains("{") && item.contains("}")) {
                            // A trailing "#" is removed together with the braces and put back
                            // after the substituted value.
                            val endChar =
                                if (item.contains("#")) {
                                    "#"
                                } else {
                                    ""
                                }
                            // replace { }
                            item = item.replace("{", "").replace("}", "").replace("#", "")
                            val paramMap = HashMap<String, String>()
                            // "a|b" lists alternative params. Each one present replaces the whole
                            // piece, so the last present name wins.
                            if (item.contains("|")) {
                                val samples = item.split("|")
                                samples.forEach { sample ->
                                    if (pp[sample] != null) {
                                        val value =
                                            when (val any = pp[sample]) {
                                                is Float -> any.toInt().toString()
                                                is Double -> any.toInt().toString()
                                                is BigDecimal -> any.setScale(0, BigDecimal.ROUND_DOWN).toString()
                                                else -> any.toString()
                                            }
                                        paramMap[sample] = value
                                        paramMap[sample]?.let { k ->
                                            if (dictionary?.get(sample)?.get(k) != null) {
                                                item = item.replace(item, dictionary?.get(sample)?.get(k)!!)
                                            } else {
                                                item = item.replace(item, k)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A single-name placeholder must have a value; a missing one
                                // throws IllegalStateException, so no paramsEvent is posted.
                                if (pp[item] != null) {
                                    val value =
                                        when (val any = pp[item]) {
                                            is Float -> any.toInt().toString()
                                            is Double -> any.toInt().toString()
                                            is BigDecimal -> any.setScale(0, BigDecimal.ROUND_DOWN).toString()
                                            else -> any.toString()
                                        }
                                    paramMap[item] = value
                                    val key = paramMap[item]!!
                                    if (dictionary?.get(item)?.get(key) != null) {
                                        item = item.replace(item, dictionary?.get(item)?.get(key)!!)
                                    } else {
                                        item = item.replace(item, key)
                                    }
                                } else {
                                    error("Check failed.")
                                    return
                                }
                            }
                            finalCodes.add("$item$endChar")
                        } else {
                            finalCodes.add(item)
                        }
                    } else {
                        finalCodes.add(item)
                    }
                }
                // Re-joins the pieces with "*", restoring the separators removed by split.
                paramsEvent.value = finalCodes.joinToString("*")
            }
        } ?: error("Check failed.")
    }

    fun setUrlEvent(url: String) {
        urlEvent.value = url
    }

    fun setCalendarTime(calendarTime: Long) {
        calendarTimeEvent.value = calendarTime
    }

    /**
     * Ignores the cause and clears whichever flag matches currentStep at completion time.
     */
    private fun clearStepLoading(e: Throwable?) {
        if (currentStep == 0) loadingFirst.value = false else loadingOthers.value = false
    }

    private fun clearSecondLoading(e: Throwable?) {
        loadingOthers.value = false
    }

    /**
     * Loads the opening form with amount limits and the selected index. The result replaces the
     * slot at currentStep if it exists and is appended otherwise, the same pattern every loader
     * uses.
     */
    fun loadFirstForm() {
        if (currentStep == 0) loadingFirst.value = true else loadingOthers.value = true
        scope.launch {
            val details = payInteractor.loadFirstForm(accountId, selectedIndex, maxAmount, minAmount)
            // All shared per-step lists and fields are written on the main dispatcher.
            withContext(Dispatchers.Main) {
                titleLiveData.postValue(details.title)
                if (formPages.size > currentStep) {
                    formPages[currentStep] = details.form
                } else {
                    formPages.add(details.form)
                }
                if (infoPages.size > currentStep) {
                    infoPages[currentStep] = details.getInfo
                } else {
                    infoPages.add(details.getInfo)
                }
                if (conditionsList.size > currentStep) {
                    conditionsList[currentStep] = details.conditions
                } else {
                    conditionsList.add(details.conditions)
                }
                formData = details.data
                modifiers = details.modifiers
                stepIndexLive.postValue(currentStep)
            }
        }.invokeOnCompletion(::clearStepLoading)
    }

    private fun clearStepLoadingOnError(e: Throwable?) {
        if (currentStep == 0) loadingFirst.value = false else loadingOthers.value = false
    }

    /**
     * Requests the USSD form for the current step using the previous step's params. It also stores
     * the query template and dictionary that buildParamString later needs.
     */
    fun loadUssdForm() {
        if (currentStep == 0) loadingFirst.value = true else loadingOthers.value = true
        scope.launch {
            val details =
                payInteractor.loadUssdForm(
                    accountId,
                    currentStep,
                    payerId,
                    payParamsByStep[currentStep - 1],
                )
            withContext(Dispatchers.Main) {
                ussdQuery = details.USSDQuery
                dictionary = details.dictionary
                titleLiveData.postValue(details.title)
                if (formPages.size > currentStep) {
                    formPages[currentStep] = details.form
                } else {
                    formPages.add(details.form)
                }
                if (infoPages.size > currentStep) {
                    infoPages[currentStep] = details.getInfo
                } else {
                    infoPages.add(details.getInfo)
                }
                if (conditionsList.size > currentStep) {
                    conditionsList[currentStep] = details.conditions
                } else {
                    conditionsList.add(details.conditions)
                }
                formData = details.data
                stepIndexLive.postValue(currentStep)
            }
        }.invokeOnCompletion(::clearStepLoadingOnError)
    }

    /**
     * Replaces one step's entries and the amount without touching currentStep or starting a
     * request.
     */
    fun storeStepData(
        amount: BigDecimal?,
        payParams: HashMap<String, Any?>,
        displayPaymentDetails: List<AdditionalInfo>,
        step: Int,
    ) {
        this.amount = amount
        payParamsByStep.get(step)?.clear()
        displayParamsByStep[step] = emptyList()
        payParamsByStep[step] = payParams
        displayParamsByStep[step] = displayPaymentDetails
    }

    /**
     * Saves the entered non-null values under serviceName together with formData, then fires
     * formSaved; loadingOthers is cleared on any outcome.
     */
    fun saveParams(payParams: HashMap<String, Any?>) {
        loadingOthers.value = true
        val p = HashMap<String, Any>()
        payParams.keys.forEach { key -> payParams[key]?.let { p[key] = it } }
        scope
            .launch {
                favouritesRepository.submitForm(serviceName, p, formData)
                formSaved.value = true
            }.invokeOnCompletion(::clearSecondLoading)
    }

    /**
     * A null banner is ignored, keeping any banner already stored.
     */
    fun setAdvertisement(advertisement: BannerAdvertisementEntity?) {
        if (advertisement == null) return
        advertisements[0] = advertisement
    }

    /**
     * Loads a form by its name. When paying from a favourite, the "favorite_name" field is turned
     * into static text before the form is published.
     */
    fun loadFormByName(name: String) {
        if (currentStep == 0) loadingFirst.value = true else loadingOthers.value = true
        scope.launch {
            val details = payInteractor.loadFormByName(name)
            details.form.forEach {
                it.forEach { element ->
                    if (element.name == "favorite_name") {
                        if (payFrom == PayFrom.FAVORITE_PAY) {
                            element.type = ElementType.FAVOURITE_STATIC_TEXT
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                titleLiveData.postValue(details.title)
                if (formPages.size > currentStep) {
                    formPages[currentStep] = details.form
                } else {
                    formPages.add(details.form)
                }
                if (infoPages.size > currentStep) {
                    infoPages[currentStep] = details.getInfo
                } else {
                    infoPages.add(details.getInfo)
                }
                if (conditionsList.size > currentStep) {
                    conditionsList[currentStep] = details.conditions
                } else {
                    conditionsList.add(details.conditions)
                }
                formData = details.data
                modifiers = details.modifiers
                stepIndexLive.postValue(currentStep)
            }
        }.invokeOnCompletion(::clearStepLoadingOnCancel)
    }

    private fun clearStepLoadingOnCancel(e: Throwable?) {
        if (currentStep == 0) loadingFirst.value = false else loadingOthers.value = false
    }

    /**
     * Sends the previous step's params to get the form for currentStep. The category key is the
     * home one only for MY_HOME_ADD.
     */
    fun submitStep() {
        (if (currentStep == 0) loadingFirst else loadingOthers).value = true
        scope.launch {
            try {
                val details =
                    payInteractor.submitStep(
                        accountId,
                        currentStep,
                        timestamp,
                        formType,
                        payerId,
                        payParamsByStep[currentStep - 1],
                        isOfflinePayment(),
                        if (isFromMyHomeAdd()) PaymentCategory.MyHomeCategory.key else PaymentCategory.OthersCategory.key,
                    )
                withContext(Dispatchers.Main) {
                    // Drops null values from the returned data before it becomes formData.
                    val map =
                        hashMapOf<String, Any?>().apply {
                            details.data?.let { data ->
                                data.keys.forEach { key -> data[key]?.let { put(key, it) } }
                            }
                        }
                    titleLiveData.postValue(details.title)
                    if (formPages.size > currentStep) {
                        formPages[currentStep] = details.form
                    } else {
                        formPages.add(details.form)
                    }
                    if (infoPages.size > currentStep) {
                        infoPages[currentStep] = details.getInfo
                    } else {
                        infoPages.add(details.getInfo)
                    }
                    if (conditionsList.size > currentStep) {
                        conditionsList[currentStep] = details.conditions
                    } else {
                        conditionsList.add(details.conditions)
                    }
                    formData = map
                    modifiers = details.modifiers
                    stepIndexLive.postValue(currentStep)
                }
            } catch (t: Exception) {
                errorProcess(t)
                if (t is ApiResponseException) {
                    eventAnalytics.logEvent(UiEvent.PaymentError(accountId, t.error.message, currentStep - 1))
                }
            }
        }.invokeOnCompletion(::clearStepLoadingOnFail)
    }

    private fun clearStepLoadingOnFail(e: Throwable?) {
        if (currentStep == 0) loadingFirst.value = false else loadingOthers.value = false
    }

    /**
     * Records a step and requests the next. Example: with step = 1 and currentStep = 3, entries 1,
     * 2 and 3 are removed, step 1 is stored, currentStep becomes 2, and submitStep sends
     * payParamsByStep[1].
     */
    fun storeStepAndSubmit(
        displayPayParams: List<AdditionalInfo>,
        payParams: HashMap<String, Any?>,
        step: Int,
        amount: BigDecimal?,
    ) {
        // Editing an earlier step discards every later step's data so it must be entered again.
        if (step <= currentStep) {
            for (i in step..currentStep) {
                displayParamsByStep.remove(i)
                payParamsByStep.remove(i)
            }
        }

        displayParamsByStep[step] = displayPayParams
        payParamsByStep[step] = payParams
        this.amount = amount
        currentStep = step + 1

        eventAnalytics.logEvent(
            UiEvent.StepChanged(
                accountId,
                (titleLiveData.value as String?) ?: "",
                step,
            ),
        )
        submitStep()
    }

    /**
     * Stores the final step like storeStepAndSubmit but does not request another form. It first
     * applies CONCAT modifiers to the display rows, then fires autoPaySent for auto-pay or
     * paymentSent with a step analytics event otherwise.
     */
    fun applyModifiersAndAdvance(
        displayPayParams: List<AdditionalInfo>,
        payParams: HashMap<String, Any?>,
        step: Int,
        amount: BigDecimal?,
    ) {
        if (step <= currentStep) {
            for (i in step..currentStep) {
                displayParamsByStep.remove(i)
                payParamsByStep.remove(i)
            }
        }

        if (modifiers != null) {
            val displayParams = ArrayList<AdditionalInfo>()
            displayParams.addAll(displayPayParams)
            // получаем параметры которые будут слиты
            val modifiedParams = ArrayList<AdditionalInfo>()
            // First pass: for each CONCAT modifier, builds one merged row without changing
            // displayParams yet, so every modifier reads the original rows.
            modifiers!!.forEach { modifier ->
                when (modifier.type) {
                    ModifierType.CONCAT -> {
                        val addInfo = AdditionalInfo()
                        // устанавливаем заголовок, который будет показан
                        // поиск параметра по имени
                        displayParams.firstOrNull { it.elementName == modifier.to }?.let { target ->
                            addInfo.keyLabel = target.keyLabel
                            addInfo.element = target.element
                            addInfo.elementName = target.elementName
                        }

                        var text = ""
                        // Each source value is added with a leading space: "AA" and "1234567" give
                        // " AA 1234567". A missing source adds nothing.
                        modifier.from.forEach { name -> // список имен, которые должны быть слиты
                            // данные для показа пользователю
                            text +=
                                displayParams.firstOrNull {
                                    it.elementName == name
                                }?.run {
                                    " " + (valueLabel ?: "")
                                }
                                    ?: ""
                        }
                        addInfo.valueLabel = text
                        modifiedParams.add(addInfo)
                    }

                    ModifierType.UNKNOWN -> {}
                }
            }

            // все данные будут объединены в одном указателе
            modifiers!!.forEach { modifier ->
                when (modifier.type) {
                    ModifierType.CONCAT -> {
                        modifier.from.forEach { name -> // список имен, которые должны быть слиты
                            // данные для показа пользователю
                            displayParams.firstOrNull {
                                it.elementName == name
                            }?.let {
                                displayParams.remove(it)
                            }
                        }
                    }

                    ModifierType.UNKNOWN -> {}
                }
            }

            // Merged rows go to the end, after the rows that were not merged.
            displayParams.addAll(modifiedParams)

            displayParamsByStep[step] = displayParams
        } else {
            displayParamsByStep[step] = displayPayParams
        }

        payParamsByStep[step] = payParams
        this.amount = amount
        currentStep = step + 1

        if (payFrom == PayFrom.AUTO_PAY) {
            autoPaySent.value = true
        } else {
            paymentSent.value = true
            eventAnalytics.logEvent(
                UiEvent.StepChanged(
                    accountId,
                    (titleLiveData.value as String?) ?: "",
                    step,
                ),
            )
        }
    }

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * Publishes form details the caller already has. Each element gets fresh valid and value
     * holders, and the data goes into the slot at currentStep after a 100 ms delay.
     */
    fun applyFormDetails(formDetails: FormDetials) {
        scope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                formDetails.form.forEach { list ->
                    list.forEach {
                        it.valid = StateLiveData()
                        it.value = StateLiveData()
                    }
                }

                titleLiveData.postValue(formDetails.title)
                if (formPages.size > currentStep) {
                    formPages[currentStep] = formDetails.form
                } else {
                    formPages.add(formDetails.form)
                }
                if (infoPages.size > currentStep) {
                    infoPages[currentStep] = formDetails.getInfo
                } else {
                    infoPages.add(formDetails.getInfo)
                }
                if (conditionsList.size > currentStep) {
                    conditionsList[currentStep] = formDetails.conditions
                } else {
                    conditionsList.add(formDetails.conditions)
                }
                formData = formDetails.data
                modifiers = formDetails.modifiers
                // Set directly on the main dispatcher, unlike the loaders, which post it.
                stepIndexLive.value = currentStep
            }
        }
    }

}
