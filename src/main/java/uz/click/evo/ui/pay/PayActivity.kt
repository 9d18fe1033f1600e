/*
 * Turns the extras written by the companion factories into PayViewModel state, then drives the
 * screen from that view model's events. initContent first copies the ids, versions, language and
 * banner into the view model. It then registers one observer for each event: form step, pay, auto
 * pay, USSD, contact, QR, date, link and finish. Only after that, and only on a fresh start, does
 * it choose one load call based on which extras are present. openConfirmation merges the values
 * each form step collected and passes them, with extras from the same intent, to the confirmation
 * screen.
 */
package uz.click.evo.ui.pay

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.utils.lang.Lingver
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.PayFrom
import uz.click.evo.data.local.entity.BannerAdvertisementEntity
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.pay.form.FormFragment
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import java.math.BigDecimal
import java.util.Calendar
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ContainerBinding
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.callPhone
import uz.myid.android.sdk.openCallPhone
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.PermissionHelper
import uz.myid.android.sdk.PhoneContactPicker
import uz.myid.android.sdk.ScreenCallbacks2

/**
 * The payment form screen: it hosts the service's form (FormFragment, with PayViewModel shared
 * across its steps) and reads what to pay from the extras its companion puts. The filled form goes
 * on to the payment confirmation (PaymentConfirmationActivity). Each factory of the
 * companion opens the same form, started from a service, a favourite, an auto payment or a form
 * the server already sent.
 */
class PayActivity : BaseActivity2<ContainerBinding>(ContainerBinding::inflate), GeneratedComponentManager<Any> {

    /**
     * Built on the first generatedComponent call, which the context-available listener below makes
     * before initContent runs.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Set before the injector call, so the listener injects at most once per activity instance.
     */
    private var injected = false

    /**
     * The listener is registered in the constructor, so it runs when the context becomes available
     * during creation, before the injected members are read.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as PayActivity_GeneratedInjector).injectPayActivity(this)
            }
        }
    }

    /**
     * The cast in the listener holds because the component implements
     * PayActivity_GeneratedInjector, declared at the end of this file.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * viewModels() reads defaultViewModelProviderFactory, so PayViewModel is built by the Hilt
     * factory overridden below. The base class's viewModel property returns this same instance.
     */
    private val payViewModel: PayViewModel by viewModels()

    override val viewModel: PayViewModel get() = payViewModel

    // A field's contact and QR buttons: the picked number and the scanned text go back to the
    // field through the view model's results.
    private val contactPicker = registerForActivityResult(PhoneContactPicker()) { payViewModel.contactResult.value = it }
    /**
     * Only RESULT_OK writes qrResult, so a cancelled scan leaves the field's previous value in
     * place. An OK result without the extra writes null.
     */
    private val qrScanner = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) payViewModel.qrResult.value = result.data?.getStringExtra("QR_RESULT")
    }

    /**
     * Wraps the base factory rather than replacing it, so Hilt builds the view models it knows and
     * the base factory handles the rest.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun initContent(savedInstanceState: Bundle?) {
        // A missing extra gives 0 for the service id. The same id also keys the QR request, the
        // FormFragment instances and the confirmation.
        val serviceId = intent.getLongExtra(KEY_SERVICE_ID, 0)
        payViewModel.paymentId = serviceId
        // The form request's version, API version and language (PayViewModel names them invoiceId,
        // pageNumber and reference).
        payViewModel.invoiceId = intent.getLongExtra(KEY_VERSION, 0)
        // Intents without these extras leave invoiceId and pageNumber at 0. For example,
        // newAutoPayIntent with a null version and apiVersion writes neither.
        payViewModel.pageNumber = intent.getIntExtra(KEY_API_VERSION, 0)
        // The language is read again each time the activity is created, so a language change shows
        // up on the next start.
        payViewModel.reference = Lingver.getInstance().getLanguage()
        // The banner is copied field by field into the view model's own entity type. When the
        // extra is null, setAdvertisement is not called at all.
        intent.getParcelableExtra<BannerAdvertisementEntity>(KEY_ADVERTISEMENT)?.let {
            payViewModel.setAdvertisement(uz.myid.android.sdk.BannerAdvertisementEntity(it.advertisementUrl,
                it.advertisementImage, it.advertisementAnalyticsVariable, it.advertisementAnalyticsViewVariable))
        }

        // Each step the view model loads is shown by a FormFragment of its own; later steps go on
        // the back stack so that back returns to the previous one.
        payViewModel.pageIndexLive.observe(this) { step ->
            FragmentHelper.replaceFragment(this, binding.container.id, FormFragment.newInstance(step, serviceId.toInt()),
                FORM_FRAGMENT + step, backStack = step > 0)
        }
        // Both events go to openConfirmation. Only AUTO_PAYMENT selects the auto-payment intent
        // there; MERCHANT builds the full payment intent.
        payViewModel.payEvent.observe(this) { openConfirmation(serviceId, PaymentConfirmationActivity.PaymentSource.MERCHANT) }
        payViewModel.autoPayEvent.observe(this) { openConfirmation(serviceId, PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT) }
        // The offline form's pay button builds the USSD request: placed with CALL_PHONE, else
        // the dialer opens with it, as the other offline USSD screens do.
        payViewModel.ussdEvent.observe(this) { code ->
            PermissionHelper.requestFromActivity(this, arrayOf(Manifest.permission.CALL_PHONE), object : ScreenCallbacks2 {
                override fun onConfirm() {
                    callPhone(code)
                }
                override fun onDismiss() {
                    openCallPhone(code)
                }
            })
        }

        // The picked contact comes back through contactPicker into contactResult, which the form
        // field observes.
        payViewModel.pickContactEvent.observe(this) { contactPicker.launch(Unit) }
        // The scanner is started for a result, so its text reaches the qrScanner callback above.
        payViewModel.scanQrEvent.observe(this) { qrScanner.launch(QRReaderActivity.newForResultIntent(serviceId, this)) }
        // A date field opens the picker at its date; the chosen day goes back as dateResult.
        payViewModel.calendarTimeEvent.observe(this) { time ->
            val shown = Calendar.getInstance().apply { timeInMillis = time }
            // Calendar.MONTH counts from 0 and the picker takes months from 1. For example, a
            // field time in March gives 2, and the picker gets 3.
            CustomDatePickerDialogFragment.newInstance(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1,
                shown.get(Calendar.DAY_OF_MONTH)).apply {
                // The picker's month is converted back: month 3 becomes set(year, 2, day).
                // Calendar.getInstance() keeps the current time of day, so dateResult holds the
                // chosen date at the moment it was picked.
                setOnDateSetListener { year, month, day ->
                    payViewModel.dateResult.value = Calendar.getInstance().apply { set(year, month - 1, day) }.timeInMillis
                }
            }.show(supportFragmentManager, CustomDatePickerDialogFragment::class.java.name)
        }
        // A link button's deep link and the banner's address.
        payViewModel.urlEvent.observe(this) { openDeepLink(it) }
        // The favourite's changes are saved.
        payViewModel.successEvent.observe(this) { finish() }

        // With saved state, the observers above are registered again but no load call starts. The
        // form is therefore not requested a second time on recreation.
        if (savedInstanceState != null) return
        val form = intent.getParcelableExtra<FormDetials>(KEY_FORM)
        val favoriteId = intent.getStringExtra(KEY_FAVORITE_ID)
        val autoPayType = intent.getSerializableExtra(KEY_AUTO_PAY_TYPE) as? AutoPayType
        // The branches are checked in order, and the first match wins. A FORM extra beats OFFLINE,
        // which beats FAVORITE_ID, which beats AUTO_PAY_TYPE. An intent with none of them loads
        // the plain service info. Each factory writes only one of these markers.
        when {
            form != null -> payViewModel.applyFormDetails(form)
            intent.getBooleanExtra(KEY_OFFLINE, false) -> {
                payViewModel.setPayFrom(PayFrom.OFFLINE)
                payViewModel.loadUssdForm()
            }
            favoriteId != null -> {
                payViewModel.setPayFrom(PayFrom.FAVORITE_PAY)
                // The favourite's id is kept as recipient and is also passed to the load.
                payViewModel.recipient = favoriteId
                payViewModel.loadFavoriteForm(favoriteId)
            }
            autoPayType != null -> {
                payViewModel.setPayFrom(PayFrom.AUTO_PAY)
                // selectedIndex takes the type's value. selectedId is the existing auto payment's
                // id, or null when the intent has none: newAutoPayEditIntent always writes it, and
                // newAutoPayIntent never does.
                payViewModel.selectedIndex = autoPayType.value
                payViewModel.selectedId = intent.getLongExtra(KEY_AUTO_PAY_ID, 0).takeIf { intent.hasExtra(KEY_AUTO_PAY_ID) }
                payViewModel.loadForm()
            }
            else -> payViewModel.loadPaymentInfo()
        }
    }

    /** The confirmation of the filled form: every step's parameters and display rows together. */
    private fun openConfirmation(serviceId: Long, source: PaymentConfirmationActivity.PaymentSource) {
        // The steps are merged in ascending key order, so a later step's value overwrites an
        // earlier one for the same parameter. For example, step 0 with amount=100 and step 1 with
        // amount=200 give 200.
        val payParams = HashMap<String, Any?>()
        payViewModel.payParamsMap.toSortedMap().values.forEach { payParams.putAll(it) }
        val displayParams = ArrayList<AdditionalInfo>()
        // Display rows are appended in the same step order, so the confirmation lists them step by
        // step.
        payViewModel.displayParams.toSortedMap().values.forEach { displayParams.addAll(it) }
        // Without the extra this is an empty array, not null.
        val cardTypes = intent.getStringArrayListExtra(KEY_CARD_TYPES).orEmpty().toTypedArray()
        // hasExtra tells an absent account from the account id 0; an absent account becomes null.
        val accountId = intent.getLongExtra(KEY_ACCOUNT_ID, 0).takeIf { intent.hasExtra(KEY_ACCOUNT_ID) }
        val serviceName = payViewModel.title.value.orEmpty()
        // Only the auto-payment branch passes the auto-pay type, which defaults to OTHER, and the
        // auto-pay id. Only the full-payment branch passes the amount, image, return URL and
        // permission flags.
        val confirmation = if (source == PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT) {
            PaymentConfirmationActivity.autoPaymentIntent(this, displayParams, payParams, serviceName, serviceId, source,
                payViewModel.formData?.let { HashMap<String, Any?>(it) }, accountId, cardTypes,
                (intent.getSerializableExtra(KEY_AUTO_PAY_TYPE) as? AutoPayType)?.value ?: AutoPayType.OTHER.value,
                intent.getLongExtra(KEY_AUTO_PAY_ID, 0).takeIf { intent.hasExtra(KEY_AUTO_PAY_ID) })
        } else {
            // A null amount is sent as BigDecimal.ZERO. formData is passed as a new HashMap built
            // from it.
            PaymentConfirmationActivity.fullPaymentIntent(this, payViewModel.amount ?: BigDecimal.ZERO, displayParams,
                payParams, serviceName, serviceId, intent.getStringExtra(KEY_IMAGE).orEmpty(), source,
                payViewModel.formData?.let { HashMap<String, Any?>(it) }, accountId, cardTypes, extrasBundle = null,
                returnUrl = intent.getStringExtra(KEY_RETURN_URL),
                isServiceFavoritePermission = intent.getBooleanExtra(KEY_FAVORITE_PERMISSION, false),
                isServiceMyHomePermission = intent.getBooleanExtra(KEY_MY_HOME_PERMISSION, false))
        }
        // This activity is not finished here, so the form stays below the confirmation in the
        // task.
        startActivity(confirmation)
    }

    companion object {
        /**
         * The step number is appended to this tag. For example, step 2 is shown under
         * "uz.click.evo.ui.pay.form.FormFragment2".
         */
        private const val FORM_FRAGMENT = "uz.click.evo.ui.pay.form.FormFragment"

        const val KEY_SERVICE_ID = "SERVICE_ID"
        const val KEY_IMAGE = "SERVICE_IMAGE"
        const val KEY_CARD_TYPES = "CARD_TYPES"
        const val KEY_VERSION = "VERSION"
        const val KEY_API_VERSION = "API_VERSION"
        const val KEY_ACCOUNT_ID = "ACCOUNT_ID"
        const val KEY_FAVORITE_ID = "FAVORITE_ID"
        const val KEY_FAVORITE_PERMISSION = "FAVORITE_PERMISSION"
        const val KEY_MY_HOME_PERMISSION = "MY_HOME_PERMISSION"
        const val KEY_AUTO_PAYMENT = "AUTO_PAYMENT_AVAILABLE"
        const val KEY_AUTO_PAY_TYPE = "AUTO_PAY_TYPE"
        const val KEY_AUTO_PAY_ID = "AUTO_PAY_ID"
        const val KEY_EDIT = "EDIT"
        const val KEY_FORM = "FORM"
        const val KEY_RETURN_URL = "RETURN_URL"
        const val KEY_TEMPLATE = "TEMPLATE"
        const val KEY_BACK_ACTIVITY = "BACK_ACTIVITY"
        const val KEY_AMOUNT = "IS_AMOUNT"
        const val KEY_FEATURE_ENABLED = "FEATURE_ENABLED"
        const val KEY_FROM_BANNER = "FROM_BANNER"
        const val KEY_FROM_BIG_CASHBACK = "FROM_BIG_CASHBACK"
        const val KEY_FROM_QR = "FROM_QR"
        const val KEY_LOCATION_FILTER = "LOCATION_FILTER"
        const val KEY_MERCHANTS_FILTER = "MERCHANTS_FILTER"
        const val KEY_ADVERTISEMENT = "KEY_ADVERTISEMENT"
        const val KEY_OFFLINE = "IS_OFFLINE"

        /**
         * Every factory starts here, so SERVICE_ID, SERVICE_IMAGE and CARD_TYPES are always
         * present. A null card list is stored as an empty list.
         */
        private fun formIntent(context: Context, serviceId: Long, image: String?, cardTypes: List<String>?): Intent =
            Intent(context, PayActivity::class.java).apply {
                putExtra(KEY_SERVICE_ID, serviceId)
                putExtra(KEY_IMAGE, image)
                putStringArrayListExtra(KEY_CARD_TYPES, ArrayList(cardTypes.orEmpty()))
            }

        /** An offline service picked from the offline list (navigateToPayOffline): its offline form. */
        fun newOfflineIntent(context: Context, serviceId: Long, image: String?): Intent =
            formIntent(context, serviceId, image, null).apply { putExtra(KEY_OFFLINE, true) }

        /** A favourite opened from the home-screen widget. */
        fun newFavoriteIntent(
            context: Context,
            uuid: String,
            isBackActivity: Boolean,
            cardTypeFilters: List<String>,
            serviceId: Long,
            serviceLogo: String
        ): Intent = formIntent(context, serviceId, serviceLogo, cardTypeFilters).apply {
            // FAVORITE_ID sends initContent down the favourite branch.
            putExtra(KEY_FAVORITE_ID, uuid)
            putExtra(KEY_BACK_ACTIVITY, isBackActivity)
        }

        /** A favourite opened from the favourites list. */
        fun newFavoriteIntent(
            context: Context,
            id: String,
            isAmount: Boolean,
            cardTypes: List<String>,
            serviceId: Long,
            serviceImage: String,
            myHomePermission: Boolean = false,
            isFeatureEnabled: Boolean = false
        ): Intent = formIntent(context, serviceId, serviceImage, cardTypes).apply {
            putExtra(KEY_FAVORITE_ID, id)
            putExtra(KEY_AMOUNT, isAmount)
            putExtra(KEY_MY_HOME_PERMISSION, myHomePermission)
            putExtra(KEY_FEATURE_ENABLED, isFeatureEnabled)
        }

        /** Edits an auto payment of the given type. */
        fun newAutoPayEditIntent(
            activity: Activity,
            autoPayType: AutoPayType,
            id: Long,
            accountId: Long?,
            cardTypes: List<String>,
            serviceId: Long,
            image: String,
            isEdit: Boolean
        ): Intent = formIntent(activity, serviceId, image, cardTypes).apply {
            // The type is stored as a Serializable and read back with a safe cast. A value of any
            // other type counts as missing, and the auto-pay branch is skipped.
            putExtra(KEY_AUTO_PAY_TYPE, autoPayType)
            putExtra(KEY_AUTO_PAY_ID, id)
            // The account id is written only when it is non-null, so openConfirmation's hasExtra
            // check returns null when it was absent.
            accountId?.let { putExtra(KEY_ACCOUNT_ID, it) }
            putExtra(KEY_EDIT, isEdit)
        }

        /** A new auto payment of the given type for a service. */
        fun newAutoPayIntent(
            context: Context,
            autoPayType: AutoPayType,
            cardType: List<String>,
            serviceId: Long,
            image: String,
            version: Long?,
            apiVersion: Int?
        ): Intent = formIntent(context, serviceId, image, cardType).apply {
            putExtra(KEY_AUTO_PAY_TYPE, autoPayType)
            // Null values are left out, so initContent reads the defaults of 0.
            version?.let { putExtra(KEY_VERSION, it) }
            apiVersion?.let { putExtra(KEY_API_VERSION, it) }
        }

        /** A service picked from a list, a banner, the big-cashback page or a QR code. */
        fun newServiceIntent(
            context: Context,
            serviceId: Number,
            image: String?,
            cardTypes: List<String>?,
            version: Long?,
            timestamp: Int?,
            accountId: Long? = null,
            hasFavoritePermission: Boolean = false,
            hasMyHomePermission: Boolean = false,
            availableAutoPayment: Boolean = false,
            isFromBanner: Boolean = false,
            isFromBigCashback: Boolean = false,
            isFromQr: Boolean = false,
            locationFltrEnabled: Boolean = false,
            merchantsFltrEnabled: Boolean = false,
            advertisementEntity: BannerAdvertisementEntity? = null
        ): Intent = formIntent(context, serviceId.toLong(), image, cardTypes).apply {
            // serviceId is converted with toLong(), so a fractional Number is truncated. timestamp
            // is stored under the API_VERSION key and becomes pageNumber.
            version?.let { putExtra(KEY_VERSION, it) }
            timestamp?.let { putExtra(KEY_API_VERSION, it) }
            accountId?.let { putExtra(KEY_ACCOUNT_ID, it) }
            putExtra(KEY_FAVORITE_PERMISSION, hasFavoritePermission)
            putExtra(KEY_MY_HOME_PERMISSION, hasMyHomePermission)
            putExtra(KEY_AUTO_PAYMENT, availableAutoPayment)
            putExtra(KEY_FROM_BANNER, isFromBanner)
            putExtra(KEY_FROM_BIG_CASHBACK, isFromBigCashback)
            putExtra(KEY_FROM_QR, isFromQr)
            putExtra(KEY_LOCATION_FILTER, locationFltrEnabled)
            putExtra(KEY_MERCHANTS_FILTER, merchantsFltrEnabled)
            // A null entity is read back as null, so no advertisement is set.
            putExtra(KEY_ADVERTISEMENT, advertisementEntity)
        }

        /** A form the server already sent (a premium action), shown at its first step. */
        fun newFormWithReturnIntent(
            context: Context,
            cardTypes: List<String>,
            merchantId: Long,
            merchantImage: String?,
            form: FormDetials,
            hideFavoriteBadge: Boolean = false,
            myHomePermission: Boolean = false,
            autoPayave: Boolean = false
        ): Intent = formIntent(context, merchantId, merchantImage, cardTypes).apply {
            // FORM takes priority over every other branch in initContent, so applyFormDetails
            // shows this form.
            putExtra(KEY_FORM, form)
            // hideFavoriteBadge is stored under the favourite-permission key, which
            // openConfirmation passes on as isServiceFavoritePermission.
            putExtra(KEY_FAVORITE_PERMISSION, hideFavoriteBadge)
            putExtra(KEY_MY_HOME_PERMISSION, myHomePermission)
            putExtra(KEY_AUTO_PAYMENT, autoPayave)
        }

        /** A form the server sent for a scanned code; returnUrl is opened after the payment. */
        fun newFormWithReturnIntent(
            activity: Activity,
            types: List<String>,
            serviceId: Long,
            logoUrl: String?,
            form: FormDetials,
            isFavorite: Boolean = false,
            isMyHome: Boolean = false,
            isAutoScheduleAvailable: Boolean = false,
            isTemplate: Boolean = true,
            returnUrl: String? = null
        ): Intent = formIntent(activity, serviceId, logoUrl, types).apply {
            putExtra(KEY_FORM, form)
            putExtra(KEY_FAVORITE_PERMISSION, isFavorite)
            putExtra(KEY_MY_HOME_PERMISSION, isMyHome)
            putExtra(KEY_AUTO_PAYMENT, isAutoScheduleAvailable)
            putExtra(KEY_TEMPLATE, isTemplate)
            // The return URL reaches the confirmation only through the full-payment intent; the
            // auto-payment branch never reads it.
            putExtra(KEY_RETURN_URL, returnUrl)
        }
    }
}

/** The injector the activity component implements for [PayActivity]. */
interface PayActivity_GeneratedInjector {
    /**
     * Called from the context-available listener in the init block, with the activity itself.
     */
    fun injectPayActivity(activity: PayActivity)
}
