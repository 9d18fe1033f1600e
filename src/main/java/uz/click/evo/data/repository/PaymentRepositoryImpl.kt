/*
 * Keeps the payment catalogue (categories, services and form templates) in the local database and
 * fetches it from the payment service, and it also sends payment, repeat, cancel and rename
 * requests. The offline bundle is split by line, and each of the three languages is written to its
 * own tables. The form JSON returned by the service, by scanned codes or by a repeat request is
 * parsed by parseFormDetails into a FormDetials. When a template is given and the form does not
 * ask for extra info, the raw form is cached. Rx Singles carry most results, and the suspend
 * wrappers await those same Singles.
 */
package uz.click.evo.data.repository

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.payment.PaymentHistoryRequest
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.click.evo.data.remote.response.report.PaymentItem
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import com.app.basemodule.utils.lang.Lingver
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.RepeatType
import uz.click.evo.data.enums.Type
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.FormTemplate
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.payment.RepeatPaymentRequest
import uz.click.evo.data.remote.request.payment.qrcode.QRCodeReaderRequest
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.request.service.CategoriesRequest
import uz.click.evo.data.remote.request.service.ServiceMetaRequest
import uz.click.evo.data.remote.request.service.ServiceRequest
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse
import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.yandex.Info
import uz.click.evo.data.remote.response.payment.confirm.RequestInfo
import uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.remote.response.services.CategoryResponse
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse
import uz.click.evo.data.remote.response.services.ServiceMeta
import uz.click.evo.data.remote.response.services.form.Condition
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.Modifier
import uz.click.evo.data.remote.response.services.form.ModifierType
import uz.click.evo.data.remote.response.transfer.chat.TransferChatResponse
import uz.click.evo.data.remote.servicies.PaymentService

/**
 * Takes its HTTP service and database through the constructor, with singleton defaults. The mapper
 * and source classes below receive this instance, so they can reach its database, its httpService
 * and parseFormDetails.
 */
class PaymentRepositoryImpl(
    internal val httpService: PaymentService = PaymentService.get(),
    internal val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : PaymentRepository {

    /*
        The first line holds the data version before "|".
        Lines 2-4 (0-based) hold categories, lines 6-8 services and lines 10-12 forms,
        each in Uzbek, Russian and English, as JSON with the payload in the "result" key.
     */
    override fun updateDatasForOfflineCache(data: String): Single<Int> {
        // Inside Single.create, an exception thrown by this block reaches the subscriber as an
        // error. A bundle with fewer than 13 lines, or a malformed JSON line, fails before the
        // later tables are written.
        return Single.create { emitter ->
            val datas = data.split("\n")
            // The version is the text from character index 8 up to the first "|" of the first
            // line, trimmed and parsed as an Int. If the first line has no "|", indexOf returns -1
            // and subSequence throws.
            val version = data.subSequence(8, datas[0].indexOf("|")).trim().toString().toInt()
            // The version is saved to Preferences before any table is written, so a later parse
            // failure still leaves the new version stored.
            Preferences.offlineDatasVersion = version
            val offlineCategoryUzbek = JSONObject(datas[2].trim()).getString("result")
            val offlineCategoryRussian = JSONObject(datas[3].trim()).getString("result")
            val offlineCategoryEnglish = JSONObject(datas[4].trim()).getString("result")

            val offlineServicesUzbek = JSONObject(datas[6].trim()).getString("result")
            val offlineServicesRussian = JSONObject(datas[7].trim()).getString("result")
            val offlineServicesEnglish = JSONObject(datas[8].trim()).getString("result")

            val offlineFormUzbek = JSONObject(datas[10].trim()).getString("result")
            val offlineFormRussian = JSONObject(datas[11].trim()).getString("result")
            val offlineFormEnglish = JSONObject(datas[12].trim()).getString("result")

            val moshi = AppServiceGenerator.appMoshi


            val categoryListType = Types.newParameterizedType(
                List::class.java,
                CategoryResponse::class.java
            )
            // A single adapter for List<CategoryResponse> is reused for all three languages.
            val categoryAdapter = moshi.adapter<List<CategoryResponse>>(categoryListType)

            // A JSON null payload becomes an empty list, so that language's categories are
            // replaced by nothing. Each item is converted with false and its own language.
            database.categoryDao().updateCategories(Lingver.LANGUAGE_UZBEK,
                (categoryAdapter.fromJson(offlineCategoryUzbek) ?: emptyList()).map {
                    it.toLocalParse(
                        false,
                        Lingver.LANGUAGE_UZBEK
                    )
                })
            database.categoryDao().updateCategories(Lingver.LANGUAGE_RUSSIAN,
                (categoryAdapter.fromJson(offlineCategoryRussian) ?: emptyList()).map {
                    it.toLocalParse(
                        false,
                        Lingver.LANGUAGE_RUSSIAN
                    )
                })
            database.categoryDao().updateCategories(Lingver.LANGUAGE_ENGLISH,
                (categoryAdapter.fromJson(offlineCategoryEnglish) ?: emptyList()).map {
                    it.toLocalParse(
                        false,
                        Lingver.LANGUAGE_ENGLISH
                    )
                })

            val merchantListType = Types.newParameterizedType(
                List::class.java,
                ServiceMerchantResponse::class.java
            )

            val merchantAdapter = moshi.adapter<List<ServiceMerchantResponse>>(merchantListType)
            // Services follow the same per-language replace pattern as categories, using
            // parseToLocal with the language code.
            database.serviceDao().updateServices(Lingver.LANGUAGE_UZBEK,
                (merchantAdapter.fromJson(offlineServicesUzbek) ?: emptyList()).map {
                    it.parseToLocal(
                        Lingver.LANGUAGE_UZBEK
                    )
                })
            database.serviceDao().updateServices(Lingver.LANGUAGE_RUSSIAN,
                (merchantAdapter.fromJson(offlineServicesRussian) ?: emptyList()).map {
                    it.parseToLocal(
                        Lingver.LANGUAGE_RUSSIAN
                    )
                })
            database.serviceDao().updateServices(Lingver.LANGUAGE_ENGLISH,
                (merchantAdapter.fromJson(offlineServicesEnglish) ?: emptyList()).map {
                    it.parseToLocal(
                        Lingver.LANGUAGE_ENGLISH
                    )
                })

            // Forms are written last, so a malformed form line fails only after categories and
            // services are already updated.
            updateForms(Lingver.LANGUAGE_UZBEK, offlineFormUzbek)
            updateForms(Lingver.LANGUAGE_RUSSIAN, offlineFormRussian)
            updateForms(Lingver.LANGUAGE_ENGLISH, offlineFormEnglish)
            // The version is emitted only if actually() returns a non-null emitter; otherwise
            // nothing is delivered.
            emitter.actually()?.onSuccess(version)
        }
    }

    /**
     * Builds one FormTemplate per element of the JSON array and hands the whole list to a single
     * updateForms call for that language. A missing service_id, version, api_version or form key
     * throws JSONException. An empty array passes an empty list.
     */
    fun updateForms(lang: String, forms: String) {
        val jsonArray = JSONArray(forms)
        val list = ArrayList<FormTemplate>()
        for (i in 0 until jsonArray.length()) {
            val moshiObject = jsonArray.getJSONObject(i)
            val serviceId = moshiObject.getLong("service_id")
            val version = moshiObject.getLong("version")
            val api = moshiObject.getInt("api_version")
            val templates = moshiObject.getString("form")
            list.add(FormTemplate(0, serviceId, version, api, 1, lang, templates))
        }
        database.formTemplateDto().updateForms(lang, list)

    }

    /**
     * Reads from the local database only, in the current Lingver language, subscribing on the IO
     * scheduler.
     */
    override fun getCategories(myHome: Boolean): Single<List<Category>> {
        return if (myHome)
            database
                .categoryDao()
                .getMyHomeCategorySorted(Lingver.LANGUAGE_CURRENT)
                .subscribeOn(Schedulers.io())
        else
            database
                .categoryDao()
                .getCategorySorted(Lingver.LANGUAGE_CURRENT)
                .subscribeOn(Schedulers.io())
    }

    /**
     * CategoriesRequest receives true only for myHome, and false collapses to null.
     * CategoryListMapper gets this repository and the flag, and turns the response into local
     * categories.
     */
    override fun updateCategories(myHome: Boolean): Single<List<Category>> {
        return httpService
            .getCategories(CategoriesRequest(if (myHome) true else null))
            .subscribeOn(Schedulers.io())
            .retryUntilNetworkSuccess()
            .map(CategoryListMapper(this, myHome))
    }

    /**
     * A null myHome is treated like false. Int.MAX_VALUE is passed as the third DAO argument.
     */
    override fun getServices(id: Int, myHome: Boolean?): Single<List<ServiceMerchant>> {
        return if (myHome == true)
            database
                .serviceDao()
                .getMyHomeServiceSorted(id, Lingver.LANGUAGE_CURRENT, Int.MAX_VALUE)
                .subscribeOn(Schedulers.io())
        else
            database
                .serviceDao()
                .getServiceSorted(id, Lingver.LANGUAGE_CURRENT, Int.MAX_VALUE)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Runs synchronously on the caller's thread. A null id returns services of every category in
     * the current language.
     */
    override fun getAllServices(id: Int?): List<ServiceMerchant> {
        return if (id == null)
            database.serviceDao().getServicesLocal(Lingver.LANGUAGE_CURRENT)
        else
            database.serviceDao().getServicesLocalCategory(id, Lingver.LANGUAGE_CURRENT)
    }

    /**
     * Builds one flat request map. Keys in extra are added last with putAll, so they overwrite
     * service_id, account_id, parameters or data if they repeat them.
     */
    override fun payment(
        serviceId: Int,
        accountId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?,
        isAirways: Boolean,
        extra: HashMap<String, Any>?
    ): Single<PaymentResponse> {
        val paymentRequest = HashMap<String, Any>().apply {
            put("service_id", serviceId)
            put("account_id", accountId)
            put("parameters", parameters)
            data?.let {
                put("data", it)
            }
            extra?.let {
                putAll(extra)
            }
        }
        // The airways call gets a copy typed HashMap<String?, Any?>, and its result is cast
        // unchecked to Single<PaymentResponse>.
        @Suppress("UNCHECKED_CAST")
        return if (isAirways) httpService.airWaysPayment(HashMap<String?, Any?>(paymentRequest)) as Single<PaymentResponse>
        else httpService.payment(paymentRequest)
    }

    override fun friendPayment(
        phoneNumber: String,
        serviceId: Int,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?
    ): Single<FriendHelpResponse> {
        val friendPaymentRequest = HashMap<String, Any>().apply {
            put("service_id", serviceId)
            // The plus sign is removed and "998" is put in front, so "+901234567" becomes
            // "998901234567". A number that already starts with 998 gets a second prefix.
            put("phone_number", "998${phoneNumber.replace("+", "")}")
            put("parameters", parameters)
            data?.let {
                put("data", it)
            }
        }
        return httpService.paymentFriend(friendPaymentRequest)
    }

    override fun repeatPayment(paymentId: Long): Single<RepeatPaymentDetails> {
        // The raw response body is read as a string and parsed as JSON. The "type" field selects
        // how "service" is deserialized.
        return httpService.repeatPayment(RepeatPaymentRequest(paymentId, 5))
            .map { paymentData ->
                val paymentDetails = RepeatPaymentDetails()
                val base64Decode = paymentData.string()
                val json = JSONObject(base64Decode)
                val type = RepeatType.getType(json.get("type") as String)
                val service = json.get("service")
                // A present, non-null "form" is parsed in online mode, so elements marked offline
                // with a null value are dropped. This call passes no template, so nothing is
                // cached.
                if (json.has("form") && !json.isNull("form")) {
                    val form = json.getString("form")
                    paymentDetails.form = parseFormDetails(form, isOffline = false)
                }
                paymentDetails.type = type

                when (type) {
                    RepeatType.INDOOR -> {
                        val moshiObject = AppServiceGenerator.appMoshi.adapter<IndoorServiceResponse>(
                            IndoorServiceResponse::class.java
                        )

                        // INDOOR and SERVICE fail with IllegalStateException when Moshi yields
                        // null. Other types keep "service" as Gson's generic maps and lists.
                        paymentDetails.service = moshiObject.fromJson(service.toString())?.toLocalObject().let { it ?: throw IllegalStateException() }
                    }
                    RepeatType.SERVICE -> {
                        val moshiObject =
                            AppServiceGenerator.appMoshi.adapter<ServiceMerchantResponse>(
                                ServiceMerchantResponse::class.java
                            )

                        paymentDetails.service = moshiObject.fromJson(service.toString())?.parseToLocal(Lingver.LANGUAGE_CURRENT).let { it ?: throw IllegalStateException() }
                    }
                    else -> {
                        paymentDetails.service = Gson().fromJson(service.toString(), Any::class.java)
                    }
                }
                return@map paymentDetails
            }
    }

    override fun updateServices(
        id: Int?,
        page: Int,
        searchText: String?,
        myHome: Boolean?
    ): Single<List<ServiceMerchant>> {
        // Only true is sent for myHome; false and null both become null. ServiceMerchantListMapper
        // receives the repository and all request arguments for its mapping.
        return httpService
            .getServices(
                ServiceRequest(
                    id,
                    page,
                    searchText,
                    5,
                    if (myHome == true) myHome else null
                )
            )
            .retryUntilNetworkSuccess()
            .map(ServiceMerchantListMapper(this, myHome, id, searchText, page))
    }

    override fun getAutoPayEventServices(): Single<List<AutoPayEventServiceResponse>> {
        // setDisposable ties the inner HTTP subscription to the outer Single, so disposing the
        // returned Single also cancels the request. The success and error consumers receive the
        // emitter to complete it.
        return Single.create {
            it.setDisposable(httpService.getAutoPayEventServiceList(ServiceRequest(apiVersion = 5))
                .retryUntilNetworkSuccess()
                .subscribe(AutoPayEventServicesSuccess(it), AutoPayEventServicesError(it)))
        }
    }

    override fun getFormForService(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>,
        isOffline: Boolean
    ): Single<FormDetials> {
        // FormForServiceSource receives this repository and every argument, in the order its
        // constructor takes: version and apiVersion before step.
        return Single.create(
            FormForServiceSource(
                this,
                serviceId,
                version,
                apiVersion,
                step,
                language,
                data,
                isOffline
            )
        )
    }

    override fun getOfflineFormForService(
        serviceId: Long,
        step: Int,
        language: String,
        data: HashMap<String, Any>
    ): Single<FormDetials> {
        return Single.create {
            // checkNotNull throws IllegalStateException when no template exists for the service,
            // step and language. Single.create turns that into an error, though this path skips
            // actually().
            val offlineFormTemplate = checkNotNull(database.formTemplateDto().getOfflineFormTemplate(serviceId, step, language))
            try {
                it.actually()?.onSuccess(parseFormDetails(offlineFormTemplate.template, isOffline = true))
            } catch (e: Exception) {
                it.actually()?.onError(e)
            }

        }
    }

    override fun getFavoritesForm(favoriteId: String): Single<FormDetials> {
        return Single.create(FavoritesFormSource(this, favoriteId))
    }

    override fun getMyHomePaymentForm(id: Long, myHomeId: Long): Single<FormDetials> {
        return Single.create(MyHomePaymentFormSource(this, id, myHomeId))
    }

    override fun getAutoPayForm(
        serviceId: Long,
        autoPayType: Int,
        autoPayId: Long?
    ): Single<FormDetials> {
        return Single.create(AutoPayFormSource(this, autoPayType, autoPayId, serviceId))
    }

    /**
     * The form JSON must contain int "step", string "title" and arrays "form" and "condition". A
     * missing key or a different type throws JSONException or ClassCastException. Settings and
     * offline blocks are optional.
     */
    fun parseFormDetails(
        form: String,
        formTemplate: FormTemplate? = null,
        isOffline: Boolean
    ): FormDetials {
        val formDetails = FormDetials()
        val json = JSONObject(form)

        formDetails.step = json.get("step") as Int
        formDetails.title = json.get("title") as String

        // Forms that request extra info are not cached
        if (formTemplate != null && !(json.has("get_info") && json.getBoolean("get_info"))) {
            // The unparsed form string is stored under the template's service, version, step,
            // language and API version.
            database.formTemplateDto().insertUpdateFormTemplate(
                formTemplate.serviceId,
                formTemplate.version,
                formTemplate.step,
                form,
                formTemplate.language, formTemplate.apiVersion
            )
        }

        val formJsonArray = json.get("form") as JSONArray
        val form = ArrayList<ArrayList<FormElement>>()

        for (i in 0 until formJsonArray.length()) {
            // Each inner array is one row of elements. A row is kept only if at least one element
            // survives filtering.
            val temp = formJsonArray.get(i) as JSONArray
            val array = ArrayList<FormElement>()
            for (j in 0 until temp.length()) {
                // Gson fills the element's fields, and the type is then taken separately from the
                // raw "type" string. Elements whose type ElementType does not recognize are
                // skipped.
                val formElement = Gson().fromJson(temp.get(j).toString(), FormElement::class.java)
                val elementType = ElementType.getType((temp.get(j) as JSONObject).get("type").toString())
                if (elementType != null) {
                    formElement.type = elementType

                    // Offline mode drops elements whose options mark offline as false. Online mode
                    // drops elements that carry an "offline" key mapped to null. Every other
                    // element is kept in both modes.
                    if (isOffline && formElement.options["offline"] == false) continue
                    if (!isOffline && formElement.options.containsKey("offline") && formElement.options["offline"] == null) continue

                    array.add(formElement)
                }
            }
            if (array.isNotEmpty()) form.add(array)
        }

        formDetails.form = form

        val conditionJsonArray = json.get("condition") as JSONArray
        val conditions = ArrayList<Condition>()

        for (i in 0 until conditionJsonArray.length()) {
            val condition = Condition()
            // The method object is kept as its JSON text. The action defaults to "update" when
            // absent, and "setTo" entries are stored as strings.
            val method = conditionJsonArray.getJSONObject(i).getJSONObject("method").toString()
            if (conditionJsonArray.getJSONObject(i).has("action"))
                condition.action = conditionJsonArray.getJSONObject(i).getString("action")
            else
                condition.action = "update"
            condition.method = method
            // The activators are the variable names the method reads, so a change to any of them
            // can re-trigger the condition.
            condition.activators = findActivators(method)
            val setToArr = ArrayList<String>()
            val setTo = conditionJsonArray.getJSONObject(i).getJSONArray("setTo")
            for (indexSetTo in 0 until setTo.length()) {
                setToArr.add(setTo.get(indexSetTo).toString())
            }
            condition.setTo = setToArr
            conditions.add(condition)
        }

        formDetails.conditions = conditions

        if (json.has("settings") && !json.isNull("settings")) {
            val settingsObject = json.getJSONObject("settings")
            if (settingsObject.has("data") && !settingsObject.isNull("data")) {
                val dataObject = settingsObject.getJSONObject("data")
                if (dataObject.has("modifiers") && !dataObject.isNull("modifiers")) {
                    val modifierArray = dataObject.getJSONArray("modifiers")
                    val modifiers = ArrayList<Modifier>()
                    // Each modifier collects its "from" strings, its "to" target and a type mapped
                    // through ModifierType.findByValue. Any missing key throws.
                    for (z in 0 until modifierArray.length()) {
                        val modifierObject = modifierArray.getJSONObject(z)
                        val array = ArrayList<String>()
                        for (x in 0 until modifierObject.getJSONArray("from").length()) {
                            array.add(modifierObject.getJSONArray("from").getString(x))
                        }
                        val to = modifierObject.getString("to")
                        val type = modifierObject.getString("type")
                        val modifierType = ModifierType.findByValue(type)

                        val modifier = Modifier(array, to, modifierType)
                        modifiers.add(modifier)
                    }
                    formDetails.modifiers = modifiers
                }
                // The whole data object, including "modifiers" if present, is also exposed as a
                // plain map through toMap.
                formDetails.data = toMap(dataObject)
            }
            if (settingsObject.has("ussd_query") && !settingsObject.isNull("ussd_query")) {
                formDetails.USSDQuery = settingsObject.getString("ussd_query").trim()
            }
        }

        if (json.has("offline") && !json.isNull("offline")) {
            // Each entry of the offline array is parsed as a map of string maps and merged in
            // order, so a later entry replaces an earlier one with the same key. Entries that fail
            // to parse are ignored.
            val offlineParams = json.get("offline") as JSONArray
            val dicts = LinkedTreeMap<String, LinkedTreeMap<String, String>>()
            for (i in 0 until offlineParams.length()) {
                val t = LinkedTreeMap<String, LinkedTreeMap<String, String>>()
                try {
                    dicts.putAll(Gson().fromJson<LinkedTreeMap<String, LinkedTreeMap<String, String>>>(
                        offlineParams.get(i).toString(),
                        t.javaClass
                    ))
                } catch (e: Exception) {}

            }
            // The dictionary is set only when at least one entry parsed, so an empty or fully
            // invalid array leaves it untouched.
            if (dicts.isNotEmpty()) formDetails.dictionary = dicts
        }

        return formDetails
    }

    /**
     * The request carries the scanned value and 5. Decoding and retrying are shared with the
     * identification flow through readCodeData.
     */
    override fun getBarcodeData(barcodeValue: String): Single<Any> =
        readCodeData(httpService.getBarcodeData(QRCodeReaderRequest(barcodeValue, 5)))

    /** Reads a payment code's answer (barcode.data, the identification fee) into its element. */
    private fun readCodeData(codeSource: Single<ResponseBody>): Single<Any> {
        // Every branch returns a QRCodeReaderElement, which is what the cast in
        // getQrCodeReaderElement relies on.
        return codeSource
            .retryUntilNetworkSuccess()
            .map { codeData ->
                var qrCodeReaderElement = QRCodeReaderElement()
                val base64Decode = codeData.string()
                val json = JSONObject(base64Decode)
                val type = Type.getType(json.get("type") as String)
                qrCodeReaderElement.type = type
                when (type) {
                    Type.INDOOR -> {
                        val service = json.get("service")

                        val moshiObject = AppServiceGenerator.appMoshi.adapter<IndoorServiceResponse>(
                            IndoorServiceResponse::class.java
                        )

                        qrCodeReaderElement.service = moshiObject.fromJson(service.toString())?.toLocalObject().let { it ?: throw IllegalStateException() }

                        // An INDOOR or SERVICE code may carry a form. It is parsed in online mode
                        // and not cached.
                        if (json.has("form") && !json.isNull("form")) {
                            val form = json.getString("form")
                            qrCodeReaderElement.form = parseFormDetails(form, isOffline = false)
                        }
                    }
                    Type.SERVICE -> {
                        val service = json.get("service")

                        val moshiObject = AppServiceGenerator.appMoshi.adapter<ServiceMerchantResponse>(
                            ServiceMerchantResponse::class.java
                        )

                        qrCodeReaderElement.service = moshiObject.fromJson(service.toString())?.parseToLocal(Lingver.LANGUAGE_CURRENT).let { it ?: throw IllegalStateException() }

                        if (json.has("form") && !json.isNull("form")) {
                            val form = json.getString("form")
                            qrCodeReaderElement.form = parseFormDetails(form, isOffline = false)
                        }
                    }
                    Type.TRANSFER_ACCOUNT -> {
                        qrCodeReaderElement.accountId = json.getString("account_id")
                    }
                    Type.CHAT -> {
                        val transferChat = json.getString("chat")
                        val moshiObject = AppServiceGenerator.appMoshi.adapter<TransferChatResponse>(TransferChatResponse::class.java)
                        // The chat field is a JSON string, decoded with Moshi and wrapped as a
                        // TransferChat. A null decode throws IllegalStateException.
                        qrCodeReaderElement.transferChat = moshiObject.fromJson(transferChat).let { it?.let { it1 -> TransferChat.wrapFromResponse(it1) } ?: throw IllegalStateException() }
                    }
                    Type.PAYMENT_CONFIRM -> {
                        // "info" and "service" must be JSON strings, while "parameters" must be an
                        // object. The optional extra_parameters are converted only when present.
                        val parametersObj = json.getJSONObject("parameters")
                        val info = json.getString("info")
                        val serviceObj = json.getString("service")
                        val infoParametrizedType = AppServiceGenerator.appMoshi

                        val parameters = toMap(parametersObj)

                        if (json.has("extra_parameters"))
                            qrCodeReaderElement.extraParameters = toMap(json.getJSONObject("extra_parameters"))

                        val moshiInfoObject =
                            infoParametrizedType.adapter<List<Info>>(
                                Types.newParameterizedType(
                                    List::class.java,
                                    Info::class.java
                                )
                            )
                        val moshiServiceObject =
                            infoParametrizedType.adapter<ServiceConfirm>(
                                ServiceConfirm::class.java
                            )
                        // Both payloads are decoded once to check for null, which throws, and then
                        // decoded again for the stored values.
                        if (moshiInfoObject.fromJson(info) == null)
                            throw IllegalStateException()
                        if (moshiServiceObject.fromJson(serviceObj) == null)
                            throw IllegalStateException()
                        val confirmedService =
                            moshiServiceObject.fromJson(serviceObj) as ServiceConfirm

                        qrCodeReaderElement.service = confirmedService
                        qrCodeReaderElement.parameter = parameters
                        qrCodeReaderElement.info = moshiInfoObject.fromJson(info)
                    }
                    Type.REQUEST_INFO -> {
                        // Only a result of exactly 1 counts as success. All four fields are
                        // required.
                        val result = json.getInt("result") == 1
                        val title = json.getString("title")
                        val text = json.getString("text")
                        val footer = json.getString("footer")
                        qrCodeReaderElement.requestInfo =
                            RequestInfo(result, title, text, footer)
                    }
                    else -> {
                        val service = json.get("service")
                        qrCodeReaderElement.service = Gson().fromJson(service.toString(), Any::class.java)
                    }
                }
                return@map qrCodeReaderElement
            }
    }

    private fun findActivators(method: String): ArrayList<String> {
        val activators = ArrayList<String>()
        // The regex captures the value of every "var":"…" pair, with optional spaces around the
        // colon. For example {"==":[{"var":"amount"},{"var":"amount"},{"var":"card"}]} yields
        // ["amount","card"]: duplicates are skipped and the order of first appearance is kept.
        val regex = "(?:\"var\"\\s*:\\s*\")(.*?)(?:\")"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(method)
        var group: String?
        while (matcher.find()) {
            group = matcher.group(1)
            group?.let {
                if (!activators.contains(it))
                    activators.add(it)
            }
        }
        return activators
    }

    @Throws(JSONException::class)
    fun toMap(jsonobj: JSONObject): HashMap<String, Any> {
        var map = HashMap<String, Any>()
        val keys = jsonobj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            var value: Any = jsonobj.get(key)

            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    @Throws(JSONException::class)
    fun toList(array: JSONArray): List<Any> {
        var list = mutableListOf<Any>()
        for (i in 0 until array.length()) {
            var value = array.get(i)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    override fun getServiceMeta(serviceId: Long): Single<ServiceMeta> {
        return Single.create{
            // Follows the same disposable-forwarding pattern as getAutoPayEventServices, with
            // consumers that complete the given emitter.
            it.setDisposable(httpService.getServiceMeta(ServiceMetaRequest(serviceId))
                .retryUntilNetworkSuccess()
                .subscribe(ServiceMetaSuccessConsumer(it), ServiceMetaErrorConsumer(it)))
        }
    }

    /**
     * await suspends until the Single emits and rethrows its error. Each suspend method below
     * works the same way.
     */
    override suspend fun paymentItemById(paymentId: Long): PaymentItem? =
        httpService.getPaymentHistory(PaymentHistoryRequest(paymentId)).await()

    override suspend fun renamePaymentById(paymentId: Long, id: Long, name: String) {
        httpService.renamePayment(hashMapOf("payment_id" to paymentId, "id" to id, "name" to name)).await()
    }

    override suspend fun cancelPayment(): CancelPayment = httpService.getCancelPaymentTypes().await()

    override suspend fun cancelPaymentRequest(type: String, source: String, paymentId: Long) {
        httpService.addCancelPayment(hashMapOf("type" to type, "source" to source, "payment_id" to paymentId)).await()
    }

    /**
     * Reuses the scanned-code decoding for the identification response, and the cast holds because
     * readCodeData always emits a QRCodeReaderElement.
     */
    override suspend fun getQrCodeReaderElement(): QRCodeReaderElement =
        readCodeData(httpService.getIdentificationPayment()).await() as QRCodeReaderElement

    override suspend fun barcodeImageFor(barcodeValue: String): Any? = getBarcodeData(barcodeValue).await()

    override suspend fun repeatPaymentDetails(paymentId: Long): RepeatPaymentDetails? = repeatPayment(paymentId).await()

    /**
     * The rate comes from a separate PaymentConfirmService, obtained through get() on each call.
     */
    override suspend fun calculate(cardId: Long, amount: java.math.BigDecimal) =
        uz.click.evo.data.remote.servicies.PaymentConfirmService.get()
            .getPaymentRate(uz.click.evo.data.remote.request.payment.GetPaymentRateRequest(cardId, amount)).await()

    override suspend fun payMultiple(cardId: Long, items: List<uz.myid.android.sdk.MultiPaymentRequestItem>) =
        httpService.multipayment(uz.myid.android.sdk.MultiPaymentRequest(cardId, items)).await()
}
