/*
 * Drives a multi-step payment form. Each load method fetches one step's form through
 * PayInteractor, stores its rows, info flag and conditions at index stepIndex, and then publishes
 * that index through pageIndexLive. When the user finishes a step, addPage or addPageWithModifiers
 * records that step's parameters and display rows by page index and advances stepIndex, so the
 * next fetch sends the previous step's parameters. Favourites, home payments and USSD codes reuse
 * the same parameter maps, and results reach the screen through LiveData fields and one-shot
 * SingleLiveEvents.
 */
package uz.click.evo.ui.pay

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.rx2.await
import uz.click.evo.ui.pay.PayInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.PayFrom
import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.Modifier
import uz.click.evo.data.remote.response.services.form.ModifierType
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.MyHomePaymentRepository
import java.math.BigDecimal

class PayViewModel(
    private val favouritesRepository: FavouritesRepository,
    private val myHomePaymentRepository: MyHomePaymentRepository,
    private val payInteractor: PayInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * paymentId and invoiceId start at -1 and are sent to the interactor and repositories as they
     * stand; nothing here sets them, so callers assign them before the first load.
     */
    var paymentId: Long = -1
    var invoiceId: Long = -1

    var title = MutableLiveData<String>()

    val pageIndexLive = MutableLiveData<Int>()

    val payEvent = SingleLiveEvent<Boolean>()

    val autoPayEvent = SingleLiveEvent<Boolean>()

    /**
     * Indexed by step: each entry holds the rows of form elements for that step, and infos and
     * conditions hold that step's getInfo flag and conditions at the same index. A load replaces
     * the entry when the index already exists and appends otherwise, so the appended entry lands
     * at stepIndex only when steps load in order, that is, when the list size equals stepIndex.
     */
    val forms = arrayListOf<ArrayList<ArrayList<FormElement>>>()
    val infos = arrayListOf<Boolean>()
    val conditions = arrayListOf<Any>()

    /**
     * Keyed by page index and written by savePageState, addPage and addPageWithModifiers.
     * loadPaymentInfo and loadUssdForm send payParamsMap[stepIndex - 1], which is null on step 0
     * because no key -1 is ever stored.
     */
    val displayParams = hashMapOf<Int, List<AdditionalInfo>>()
    val payParamsMap = hashMapOf<Int, HashMap<String, Any>>()
    var recipient = ""
    var description: String = ""
    /**
     * Extra data of the last loaded form. The favourite and home-payment saves send it, or an
     * empty map when it is null.
     */
    var formData: HashMap<String, Any>? = null
    val toastEvent = SingleLiveEvent<String>()

    val infoLive = MutableLiveData<Any>()
    private var firstLoad = true
    val refreshEvent = SingleLiveEvent<Boolean>()
    val requestEvent = SingleLiveEvent<Long>()
    val urlEvent = SingleLiveEvent<String>()

    var pageNumber: Int = 1

    val firstPageError = MutableLiveData<Any>()
    val firstPageLoading = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    var selectedId: Long? = null

    val balanceLive = MutableLiveData<Any>()
    var reference: String = ""
    val successEvent = SingleLiveEvent<Any>()

    val dialogEvent = SingleLiveEvent<Any>()
    /**
     * Index of the step the next load fills. addPage and addPageWithModifiers set it to pageIndex
     * + 1, and every loader raises firstPageLoading instead of loading while it is 0.
     */
    var stepIndex = 0
    var amount: BigDecimal? = null
        private set

    var formUrl: String? = null
    var currentStep = 0
    var submitted = false

    val nextEvent = SingleLiveEvent<Any>()

    /**
     * Defaults to SERVICE_LIST. It decides isOffline, which event addPageWithModifiers raises, and
     * whether loadFavoriteForm turns the name field into static text.
     */
    private var payFrom: PayFrom = PayFrom.SERVICE_LIST
    fun getPayFrom(): PayFrom {
        return payFrom
    }

    fun setPayFrom(payFrom: PayFrom) {
        this.payFrom = payFrom
    }

    var ussdQuery: String? = null
    val ussdEvent = SingleLiveEvent<String>()

    /**
     * Set by loadUssdForm. For each parameter name it maps the parameter's value to the text that
     * buildUssdQuery puts into the code instead of that value.
     */
    var dictionary: LinkedTreeMap<String, LinkedTreeMap<String, String>>? = null

    val reloadEvent = SingleLiveEvent<Any>()

    fun triggerReload() {
        reloadEvent.call()
    }

    /**
     * Replaced by loadForm, loadFavoriteForm, loadPaymentInfo and loadHomePayment, even when the
     * new value is null; applyFormDetails and loadUssdForm leave it as it was.
     */
    var modifiers: List<Modifier>? = null
    var selectedIndex: Int = 0
    var otpRequired: Boolean = false
    var confirmed: Boolean = false

    val isOffline: Boolean
        get() {
            return payFrom == PayFrom.OFFLINE
        }

    var homeData: MyHomeData? = null
    var homePayment: MyHomePayment? = null

    init {
        // The property initializer gives 0, but this block runs after it and sets -1, so loadForm
        // sends -1 until a caller picks an index.
        selectedIndex = -1
    }

    var accountNumber: String? = null

    var displayKeys : Array<String> = arrayOf()

    var hintsShown: Boolean = false


    /**
     * Sends a shallow copy of the params, so edits to payParams after the call can't change the
     * request. dialogEvent fires only when the save completes without throwing, while
     * invokeOnCompletion clears loading after success, failure or cancellation alike.
     */
    fun saveToFavourites(payParams: HashMap<String, Any>) {
        loading.value = true
        val map = hashMapOf<String, Any>()
        payParams.keys.forEach {
            payParams[it]?.also { v ->
                map[it] = v
            }
        }
        scope().launch {
            favouritesRepository.addToFavourites(this@PayViewModel.paymentId, map).await()
            dialogEvent.call()
        }.invokeOnCompletion { loading.value = false }
    }

    fun payFromHomeData(payParams: HashMap<String, Any>) {
        loading.value = true
        val map = hashMapOf<String, Any>()
        payParams.keys.forEach {
            payParams[it]?.also { v ->
                map[it] = v
            }
        }
        scope().launch {
            val id = homePayment?.id
            // Without home data the coroutine ends before any request, and completion still clears
            // loading. homePayment's id may be null and is passed on as null.
            val homeDataId = homeData?.id ?: return@launch
            myHomePaymentRepository.addToPayments(
                id,
                pageNumber,
                paymentId,
                homeDataId,
                map,
                formData ?: hashMapOf()
            ).await()
            nextEvent.call()
        }.invokeOnCompletion { loading.value = false }
    }


    // Fills the {key} placeholders of the USSD template from the pay params, translated through the dictionary when it has an entry
    fun buildUssdQuery(payParams: HashMap<String, Any>) {
        // Throws IllegalStateException when no USSD form has been loaded, since only loadUssdForm
        // sets ussdQuery.
        check(ussdQuery != null)
        // Splitting on "*" keeps empty segments, so a leading, trailing or doubled "*" survives
        // the final join. For example, "*880*{phone}*{amount}#" splits into "", "880", "{phone}"
        // and "{amount}#".
        val split = ussdQuery!!.split("*")
        val list = mutableListOf<String>()
        split.forEach {
            if (it.isNotEmpty()) {
                if (it.contains("{") && it.contains("}")) {
                    // A "#" inside a placeholder segment is stripped before the key lookup and put
                    // back after the value, so "{amount}#" with amount 150 becomes "150#".
                    val addPhone = if (it.contains("#")) "#" else ""
                    var concat = it.replace("{", "").replace("}", "").replace("#", "")
                    val map = hashMapOf<String, String>()
                    // With keys written as "a|b", each listed key present in payParams replaces
                    // the whole segment with its value or dictionary code, so the last present key
                    // decides the result. If none is present, the segment stays as the bare "a|b"
                    // text.
                    if (concat.contains("|")) {
                        val keys = concat.split("|")

                        keys.forEach {
                            if (payParams[it] != null) {
                                // Numbers lose their fraction here. Float and Double go through
                                // toInt, which truncates toward zero, and BigDecimal is rounded
                                // down to scale 0, so 150.75 becomes "150" in every case.
                                map[it] = when (val value = payParams[it]!!) {
                                    is Float -> {
                                        value.toInt().toString()
                                    }

                                    is Double -> {
                                        value.toInt().toString()
                                    }

                                    is BigDecimal -> {
                                        value.setScale(0, BigDecimal.ROUND_DOWN).toString()
                                    }

                                    else -> value.toString()

                                }

                                var v = map[it]

                                if (v != null) {
                                    // When the dictionary has an entry for this key and this exact
                                    // value string, that code goes into the segment; otherwise the
                                    // value string itself does.
                                    val code = dictionary?.get(it)?.get(v)
                                    val replace = if (code != null) {
                                        concat.replace(concat, code)
                                    } else {
                                        concat.replace(concat, v)
                                    }
                                    concat = replace
                                }


                            }
                        }
                    } else {
                        // A single-key placeholder is mandatory: a missing param throws
                        // IllegalStateException here, and no ussdEvent is sent.
                        check(payParams[concat] != null)
                        map[concat] = when (val value = payParams[concat]!!) {
                            is Float -> {
                                value.toInt().toString()
                            }

                            is Double -> {
                                value.toInt().toString()
                            }

                            is BigDecimal -> {
                                value.setScale(0, BigDecimal.ROUND_DOWN).toString()
                            }

                            else -> value.toString()

                        }
                        val v = map[concat]!!
                        val code = dictionary?.get(concat)?.get(v)
                        val replace = if (code != null) {
                            concat.replace(concat, code)
                        } else {
                            concat.replace(concat, v)
                        }
                        concat = replace
                    }
                    list.add(concat + addPhone)
                } else {
                    // Segments without a complete pair of braces pass through unchanged.
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        }

        // With phone 1234 and amount 150.75, the template above becomes "*880*1234*150#".
        ussdEvent.value = list.joinToString(separator = "*")
    }

    /**
     * Records the amount and one page's params and display rows, replacing whatever pageIndex
     * held, without touching stepIndex or any other page. The old params map is cleared in place
     * before being replaced, so any other holder of that map sees it empty.
     */
    fun savePageState(
        amount: BigDecimal?,
        payParams: HashMap<String, Any>,
        displayPaymentDetails: MutableList<AdditionalInfo>,
        pageIndex: Int
    ) {
        this.amount = amount
        payParamsMap[pageIndex]?.clear()
        displayParams[pageIndex] = emptyList()
        payParamsMap[pageIndex] = payParams
        displayParams[pageIndex] = displayPaymentDetails

    }


    /**
     * Resubmitting an earlier page drops every stored page from pageIndex through stepIndex,
     * stores the new page, advances stepIndex and loads the next step. For example, with stepIndex
     * 3, submitting page 1 removes pages 1 to 3, stores page 1, sets stepIndex to 2, and
     * loadPaymentInfo then sends payParamsMap[1]. forms, infos and conditions are not trimmed;
     * later loads overwrite them by index.
     */
    fun addPage(
        displayPayParams: List<AdditionalInfo>,
        payParams: HashMap<String, Any>,
        pageIndex: Int,
        calculatedAmount: BigDecimal?
    ) {
        if (pageIndex <= stepIndex) {
            for (i in pageIndex..stepIndex) {
                displayParams.remove(i)
                payParamsMap.remove(i)
            }
        }
        displayParams[pageIndex] = displayPayParams
        payParamsMap[pageIndex] = payParams
        this.amount = calculatedAmount
        stepIndex = pageIndex + 1
        loadPaymentInfo()
    }


    /**
     * Stores form details supplied by the caller instead of fetched ones, on Main after a 100 ms
     * delay. Unlike the loaders, it leaves modifiers and the loading flags alone and sets
     * pageIndexLive directly.
     */
    fun applyFormDetails(formDetails: FormDetials) {
        scope().launch {
            delay(100)
            withContext(Main) {
                formDetails.form.forEach { filed ->
                    filed.forEach {
                        // Every element gets new valid and value LiveData objects, so no observer
                        // or value from an earlier use of these elements carries over.
                        it.valid = MutableLiveData()
                        it.value = MutableLiveData()
                    }
                }

                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }

                this@PayViewModel.formData = formDetails.data
                pageIndexLive.value = stepIndex

            }
        }
    }

    /**
     * Does the same page bookkeeping as addPage, but ends the flow instead of loading another
     * step. The display rows are rewritten by the CONCAT modifiers of the last loaded form, and
     * the UI gets autoPayEvent for AUTO_PAY or payEvent otherwise.
     */
    fun addPageWithModifiers(
        displayPayParams: List<AdditionalInfo>,
        payParams: HashMap<String, Any>,
        pageIndex: Int,
        calculatedAmount: BigDecimal?
    ) {
        if (pageIndex <= stepIndex) {
            for (i in pageIndex..stepIndex) {
                displayParams.remove(i)
                payParamsMap.remove(i)
            }
        }

        modifiers?.let { itModifiers ->

            val list = mutableListOf<AdditionalInfo>()
            val modifierList = mutableListOf<AdditionalInfo>()
            list.addAll(displayPayParams)

            // All merged rows are built from the full list before any source row is removed, so a
            // row named by several modifiers feeds every one of them.
            val collect = itModifiers.toMutableList().filter { it.type == ModifierType.CONCAT }
            collect.forEach {
                val modifiedAdditionalInfo = AdditionalInfo()
                // The merged row takes its label and element from the row named by "to". If no row
                // matches, it keeps the AdditionalInfo defaults.
                list.firstOrNull { item -> item.elementName == it.to }?.let { target ->
                    modifiedAdditionalInfo.keyLabel = target.keyLabel
                    modifiedAdditionalInfo.element = target.element
                    modifiedAdditionalInfo.elementName = target.elementName
                }

                // Each source that is found adds a space and its valueLabel, in the order of from,
                // so rows "AA" and "1234" give " AA 1234" with a leading space. Sources that are
                // not found are skipped.
                var valueLabel = ""
                it.from.forEach { from ->
                    list.firstOrNull { item -> item.elementName == from }?.let { found ->
                        valueLabel += " ${found.valueLabel}"
                    }
                }
                modifiedAdditionalInfo.valueLabel = valueLabel
                modifierList.add(modifiedAdditionalInfo)

            }

            // Only the first row matching each source name is removed, and the "to" row goes only
            // if it is also a source. Modifier types other than CONCAT change nothing.
            itModifiers.forEach { modifier ->
                when (modifier.type) {
                    ModifierType.CONCAT -> {
                        modifier.from.forEach { from ->
                            list.firstOrNull { item -> item.elementName == from }?.let { item ->
                                list.remove(item)
                            }
                        }
                    }

                    else -> {}
                }
            }

            // Merged rows go after all remaining rows, in modifier order.
            list.addAll(modifierList)
            displayParams[pageIndex] = list

        } ?: run {
            // Without modifiers, the rows are stored exactly as given.
            displayParams[pageIndex] = displayPayParams
        }

        payParamsMap[pageIndex] = payParams
        this.amount = calculatedAmount
        stepIndex = pageIndex + 1
        if (payFrom == PayFrom.AUTO_PAY) {
            autoPayEvent.value = true
        } else {
            payEvent.value = true
        }
    }


    /**
     * Fetches the step's form by paymentId, selectedIndex and selectedId. The flag to raise is
     * picked from stepIndex now, while completion reads stepIndex again to pick the flag it
     * clears.
     */
    fun loadForm() {
        if (stepIndex == 0) {
            firstPageLoading.value = true
        } else {
            loading.value = true
        }

        scope().launch {
            val formDetails =
                payInteractor.getForm(this@PayViewModel.paymentId, selectedIndex, selectedId)
            withContext(Main) {
                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }


                formData = formDetails.data
                // Replaced even with null, so addPageWithModifiers applies only the most recently
                // loaded form's modifiers.
                modifiers = formDetails.modifiers
                pageIndexLive.postValue(stepIndex)
            }
        }.invokeOnCompletion {
            if (stepIndex == 0) {
                firstPageLoading.value = false
            } else {
                loading.value = false
            }
        }

    }

    /**
     * Loads a saved favourite's form. When the screen was opened from a favourite, its
     * "favorite_name" field becomes static text instead of an editable field; that change is made
     * before the switch to Main.
     */
    fun loadFavoriteForm(favoriteFormId: String) {
        if (stepIndex == 0) {
            firstPageLoading.value = true
        } else {
            loading.value = true
        }

        scope().launch {
            val formDetails = payInteractor.getFavoriteForm(favoriteFormId).await()

            formDetails.form.forEach { filed ->
                filed.forEach {

                    if (it.name == "favorite_name" && payFrom == PayFrom.FAVORITE_PAY) {
                        it.type = ElementType.FAVOURITE_STATIC_TEXT
                    }
                }
            }

            withContext(Main) {
                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }

                formData = formDetails.data
                modifiers = formDetails.modifiers
                pageIndexLive.postValue(stepIndex)
            }
        }.invokeOnCompletion {
            if (stepIndex == 0) {
                firstPageLoading.value = false
            } else {
                loading.value = false
            }
        }
    }

    /**
     * Saves the favourite under recipient, with a shallow copy of the params and the current form
     * data. successEvent fires only when the save completes.
     */
    fun renameFavourite(payParams: HashMap<String, Any>) {
        loading.value = true
        val map = hashMapOf<String, Any>()
        payParams.keys.forEach {
            payParams[it]?.also { v ->
                map[it] = v
            }
        }
        scope().launch {
            favouritesRepository.saveFavorite(this@PayViewModel.recipient, map, formData ?: hashMapOf()).await()
            successEvent.call()
        }.invokeOnCompletion { loading.value = false }
    }


    /**
     * Fetches the step after a submitted page, sending the previous page's params (null on step 0)
     * along with invoiceId, pageNumber, reference and isOffline. addPage calls it after advancing
     * stepIndex.
     */
    fun loadPaymentInfo() {
        if (stepIndex == 0) {
            firstPageLoading.value = true
        } else {
            loading.value = true
        }


        scope().launch {
            val formDetails = payInteractor.getPaymentInfo(
                this@PayViewModel.paymentId,
                stepIndex,
                invoiceId,
                pageNumber,
                reference,
                payParamsMap[stepIndex - 1],
                isOffline
            )

            withContext(Main) {
                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }

                // The response data is copied into a new map with null values skipped, so formData
                // holds no nulls and does not share the response's map.
                val data = hashMapOf<String, Any>()
                formDetails.data?.keys?.forEach { it1 ->
                    formDetails.data!![it1]?.let { it2 -> data[it1] = it2 }
                }
                this@PayViewModel.formData = data

                modifiers = formDetails.modifiers
                pageIndexLive.postValue(stepIndex)
            }
        }.invokeOnCompletion {
            if (stepIndex == 0) {
                firstPageLoading.value = false
            } else {
                loading.value = false
            }
        }
    }

    /**
     * Returns with no request and no loading flag when either home record is missing. The !! calls
     * below rely on this check and on neither field being cleared while the request runs.
     */
    fun loadHomePayment() {
        if (homeData == null || homePayment == null) return
        if (stepIndex == 0) {
            firstPageLoading.value = true
        } else {
            loading.value = true
        }

        scope().launch {
            val formDetails = payInteractor.getHomePaymentForm(homePayment!!.id, homeData!!.id)
            withContext(Main) {
                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }

                val data = hashMapOf<String, Any>()
                formDetails.data?.keys?.forEach { it1 ->
                    formDetails.data!![it1]?.let { it2 -> data[it1] = it2 }
                }
                this@PayViewModel.formData = data

                modifiers = formDetails.modifiers
                pageIndexLive.postValue(stepIndex)
            }
        }.invokeOnCompletion {
            if (stepIndex == 0) {
                firstPageLoading.value = false
            } else {
                loading.value = false
            }
        }
    }


    /**
     * Loads a USSD step. ussdQuery and dictionary are stored on Main together with the form, and
     * buildUssdQuery needs them, so it can only run after this load completes.
     */
    fun loadUssdForm() {
        if (stepIndex == 0) {
            firstPageLoading.value = true
        } else {
            loading.value = true
        }

        scope().launch {
            val formDetails = payInteractor.getUssdForm(
                this@PayViewModel.paymentId,
                stepIndex,
                reference,
                payParamsMap[stepIndex - 1]
            )

            withContext(Main) {
                this@PayViewModel.ussdQuery = formDetails.USSDQuery
                this@PayViewModel.dictionary = formDetails.dictionary

                title.postValue(formDetails.title)

                if (forms.size > stepIndex) {
                    forms[stepIndex] = formDetails.form
                } else {
                    forms.add(formDetails.form)
                }

                if (infos.size > stepIndex) {
                    infos[stepIndex] = formDetails.getInfo
                } else {
                    infos.add(formDetails.getInfo)
                }

                if (conditions.size > stepIndex) {
                    conditions[stepIndex] = formDetails.conditions
                } else {
                    conditions.add(formDetails.conditions)
                }

                formData = formDetails.data
                pageIndexLive.postValue(stepIndex)
            }
        }.invokeOnCompletion {
            if (stepIndex == 0) {
                firstPageLoading.value = false
            } else {
                loading.value = false
            }
        }
    }

    /** Banners shown above the form, by step (FormFragment asks for its own step's). */
    val advertisements = HashMap<Int, BannerAdvertisementEntity?>()

    /** The field a picked contact or date is written to, and the field a scanned code is written to. */
    var selectedElementName: String? = null
    var qrElementName: String? = null

    /** Raised by a field's contact and QR buttons and by its date field (with the date shown). */
    val pickContactEvent = SingleLiveEvent<Boolean>()
    val scanQrEvent = SingleLiveEvent<Boolean>()
    val calendarTimeEvent = SingleLiveEvent<Long>()

    /** What the pickers return: the contact's number, the chosen date and the scanned text. */
    val contactResult = MutableLiveData<Any?>()
    val dateResult = MutableLiveData<Long>()
    val qrResult = MutableLiveData<Any?>()

    /**
     * Offline payments get no banner, whatever is stored.
     */
    fun findAdvertisement(step: Int): BannerAdvertisementEntity? {
        if (isOffline) return null
        return advertisements[step]
    }

    /**
     * Only step 0 is written. A null banner is ignored, so any earlier banner stays in place.
     */
    fun setAdvertisement(advertisement: BannerAdvertisementEntity?) {
        if (advertisement == null) return
        advertisements[0] = advertisement
    }

    fun setCalendarTime(calendarTime: Long) {
        calendarTimeEvent.value = calendarTime
    }

    fun openUrl(url: String) {
        urlEvent.value = url
    }

    fun requestInvoice(it: Long) {
        requestEvent.value = it
    }

    /**
     * Sends the cancel request without raising a loading flag and without reporting its outcome.
     */
    fun cancelPayment() {
        scope().launch {
            payInteractor.cancelPayment(this@PayViewModel.paymentId)
        }
    }

    companion object

}
