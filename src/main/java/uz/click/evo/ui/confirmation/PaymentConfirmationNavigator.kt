/*
 * Builds the Intent that opens payment confirmation for each entry point. Every create method
 * except createMyHomeIntent checks a remote-config flag. When the flag is on, buildComposeIntent
 * saves the payload in the PaymentStore under a fresh UUID and returns a ComposeActivity intent
 * whose route carries only that key. When it is off, the method delegates to the matching
 * PaymentConfirmationActivity factory. Dependencies come from Hilt entry points resolved lazily
 * from appContext, so setAppContext must run before the first create call, and the private route
 * builders map each caller's arguments onto PaymentConfirmationRoute fields.
 */
package uz.click.evo.ui.confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.EntryPointAccessors
import java.math.BigDecimal
import java.util.HashMap
import java.util.UUID
import uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationFrom
import uz.click.evo.screens.payment.confirmation.PaymentConfirmationRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.AddCardApplicationRequest
import uz.myid.android.sdk.AppComponent2
import uz.myid.android.sdk.ConfigProvider2
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.PaymentRequest2
import uz.myid.android.sdk.PaymentStore
import uz.myid.android.sdk.StateHolder4

/**
 * Centralized navigation logic for payment confirmation flow.
 * Handles both View and Compose implementations based on feature flag.
 */
object PaymentConfirmationNavigator {

    /**
     * Holds only the application context, so this process-wide object never holds an Activity;
     * reading it before setAppContext throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    /**
     * Each lazy resolves on first use and then stays cached for the process, so a later
     * setAppContext does not replace a dependency that is already resolved; Kotlin's default lazy
     * is synchronized, so concurrent first calls build a single instance.
     */
    private val serviceLazy = lazy { resolveConfigService() }
    private val paymentServiceLazy = lazy { resolvePaymentService() }
    /**
     * The remote config comes from configService, so resolving it also triggers serviceLazy.
     */
    private val remoteConfigLazy = lazy { loadRemoteConfig() }
    /**
     * Resolving the store first resolves paymentServiceLazy, which needs appContext.
     */
    private val paymentStoreLazy = lazy { resolvePaymentStore() }

    /**
     * Calling this again swaps the stored context, but that only affects lazies not yet resolved.
     */
    fun setAppContext(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Both getters defer to their lazies, so merely touching them triggers Hilt resolution.
     */
    private val remoteConfig get() = remoteConfigLazy.value
    private val configService get() = serviceLazy.value

    /**
     * The flag is read on every create call rather than cached here, so each intent follows the
     * flag's value at that moment; the first read is also what resolves the Hilt entry point.
     */
    private val isComposeMigrationEnabled: Boolean
        get() = remoteConfig.isEnabled(FeatureFlag.ENABLED_PAYMENT_CONFIRM_COMPOSE_MIGRATION)

    private fun resolvePaymentStore(): PaymentStore = paymentService.state
    private fun resolveConfigService(): AppComponent2 {
        // fromApplication looks the entry point up on the application component reached from
        // appContext.
        return EntryPointAccessors.fromApplication(appContext, AppComponent2::class.java)
    }

    private fun loadRemoteConfig(): ConfigProvider2 {
        return configService.configProvider()
    }

    private val paymentStore get() = paymentStoreLazy.value

    private fun resolvePaymentService(): StateHolder4 {
        return EntryPointAccessors.fromApplication(appContext, StateHolder4::class.java)
    }

    private val paymentService get() = paymentServiceLazy.value

    /**
     * All Compose paths share this method; the caller supplies everything except the key, which is
     * made here.
     */
    private fun buildComposeIntent(
        context: Context,
        routeBuilder: (String) -> PaymentConfirmationRoute,
        amount: BigDecimal,
        items: List<Any>,
        params: HashMap<*, *>,
        extras: HashMap<*, *>?,
        extraParams: HashMap<*, *>?,
        addCardRequest: AddCardApplicationRequest?,
        additionalServices: Bundle?
    ): Intent {
        // A new random key per call gives each confirmation its own store entry, so two screens
        // opened in a row do not overwrite each other's payload.
        val paymentKey = UUID.randomUUID().toString()
        // The payload goes into the store rather than the intent, and it is saved before the
        // intent is returned, so the entry exists under the key before the screen starts.
        paymentStore.save(paymentKey, PaymentRequest2(
            amount = amount,
            items = items,
            formParams = params,
            extras = extras,
            extraParams = extraParams,
            addCardRequest = addCardRequest,
            additionalServices = additionalServices
        ))
        // routeBuilder receives the key so that the route's argsToken matches the saved entry.
        return Intent(context, ComposeActivity::class.java)
            .apply { putExtra("start_destination", routeBuilder(paymentKey)) }
    }

    /**
     * isFixedAmount only reaches the activity path; the Compose invoice route is built without it.
     */
    fun createConfirmationIntent(
        activity: Activity,
        amount: BigDecimal,
        items: List<Any>,
        invoiceId: Long,
        serviceName: String,
        serviceId: Long,
        description: String,
        pushIds: Array<String> = emptyArray(),
        isFixedAmount: Boolean = false
    ): Intent =
        if (isComposeMigrationEnabled) {
            // The Compose path stores empty form params, with null extras, extra params, card
            // request and additional services.
            val params = HashMap<String, Any?>()
            buildComposeIntent(activity, { key -> buildInvoiceRoute(serviceId, serviceName, description, pushIds, invoiceId, key) }, amount, items, params, null, null, null, null)
        } else {
            // Otherwise the older activity gets every argument, isFixedAmount included.
            PaymentConfirmationActivity.newConfirmationIntent(activity, amount, items, invoiceId, serviceName, serviceId, description, pushIds, isFixedAmount)
        }

    fun createPaymentIntentFromList(
        activity: Activity,
        items: List<Any>,
        headerParams: HashMap<*, *>,
        serviceName: String?,
        serviceId: Long,
        source: PaymentConfirmationActivity.PaymentSource,
        trackingParams: HashMap<String, String>?,
        orderId: Long?,
        pushIds: Array<String>,
        subscriptionPeriod: Int,
        trialPeriodEndsAt: Long?,
        isRecurrent: Boolean
    ): Intent =
        if (isComposeMigrationEnabled) {
            // List payments store a zero amount, put trackingParams in the extras slot and use a
            // route with isFixedAmount set to true.
            buildComposeIntent(activity, { key -> buildRouteWithIndex(source, serviceId, serviceName, orderId, pushIds, subscriptionPeriod, trialPeriodEndsAt, isRecurrent, key) }, BigDecimal.ZERO, items, headerParams, trackingParams, null, null, null)
        } else {
            PaymentConfirmationActivity.newPaymentIntentFromList(activity, items, headerParams, serviceName, serviceId, source, trackingParams, orderId, pushIds, subscriptionPeriod, trialPeriodEndsAt, isRecurrent)
        }

    /**
     * Besides amount and total, this takes id and sourceAmount; the Compose path stores amount
     * with the list and puts total only in the route.
     */
    fun createTransferIntent(
        activity: Activity,
        amount: BigDecimal,
        total: BigDecimal,
        id: Long,
        sourceAmount: Long,
        list: ArrayList<Any>,
        serviceName: String?,
        serviceId: Long,
        description: String?,
        pushIds: Array<String> = emptyArray(),
        isFixedAmount: Boolean = false
    ): Intent =
        if (isComposeMigrationEnabled) {
            val params = HashMap<String, Any?>()
            // A transfer opens the MY_HOME route, with id passed as termId and total sent as plain
            // text, so 1E+3 becomes "1000".
            buildComposeIntent(activity, { key -> buildMyHomeRoute(serviceId, serviceName, description, pushIds, id, sourceAmount, total, key) }, amount, list, params, null, null, null, null)
        } else {
            PaymentConfirmationActivity.newTransferIntent(activity, amount, total, id, sourceAmount, list, serviceName, serviceId, description, pushIds, isFixedAmount)
        }

    /**
     * A home account's payment (the My Home graph's navigateToMyHomeConfirmation): always the Compose
     * confirmation, whose MY_HOME payment reads the home, the account and the amount from the route;
     * the older activity has no My Home v2 payment.
     */
    fun createMyHomeIntent(activity: Activity, args: MyHomePaymentNavArgs): Intent {
        // A null amount is stored as zero and sent to the route as "0".
        val amount = args.amount ?: BigDecimal.ZERO
        // Items are empty and no params are stored; the route itself carries the home id, the
        // account id and the amount.
        return buildComposeIntent(activity, { key -> PaymentConfirmationRoute(
            argsToken = key,
            from = PaymentConfirmationFrom.MY_HOME,
            serviceId = args.serviceId,
            serviceName = args.serviceTitle,
            serviceLogo = args.logo.orEmpty(),
            myHomeId = args.homeId,
            myHomeAccountId = args.accountId,
            myHomePaymentAmount = amount.toPlainString(),
            isFixedAmount = true
        ) }, amount, emptyList(), HashMap<String, Any?>(), null, null, null, null)
    }

    fun createPayerIntent(
        activity: Activity,
        amount: BigDecimal,
        list: List<Any>,
        headerParams: HashMap<*, *>,
        pInput: String?,
        serviceId: Long,
        source: PaymentConfirmationActivity.PaymentSource,
        trackingParams: HashMap<String, String>?,
        pushIds: Array<String>,
        isFixedAmount: Boolean,
        sendSMS: String?,
        showContactPayment: Boolean?,
        orderId: Long?
    ): Intent =
        if (isComposeMigrationEnabled) {
            // pInput is sent as the route's serviceName, sendSMS as smsText, and the nullable
            // showContactPayment as contactPaymentEnabled.
            buildComposeIntent(activity, { key -> buildRouteWithPayment(source, serviceId, pInput, orderId, pushIds, isFixedAmount, sendSMS, showContactPayment, key) }, amount, list, headerParams, trackingParams, null, null, null)
        } else {
            PaymentConfirmationActivity.newPayerIntent(activity, amount, list, headerParams, pInput, serviceId, source, trackingParams, pushIds, isFixedAmount, sendSMS, showContactPayment, orderId)
        }

    /**
     * Most parameters have defaults, so callers pass only what differs; addCardRequest,
     * extraParams and additionalService are stored with the payload.
     */
    fun createFullIntent(
        activity: Activity,
        amount: BigDecimal,
        items: List<Any>,
        headerParams: HashMap<*, *>,
        serviceName: String?,
        serviceId: Long,
        description: String?,
        source: PaymentConfirmationActivity.PaymentSource,
        trackingParams: HashMap<String, String>? = null,
        orderId: Long? = null,
        pushIds: Array<String> = emptyArray(),
        additionalService: Bundle?,
        sendSMS: String? = null,
        isShowPhoneKeyboard: Boolean = false,
        showContactPayment: Boolean = false,
        isFullScreenHeader: Boolean = false,
        showCreditContacts: Boolean = false,
        isAddingCard: Boolean = false,
        isSubscription: Boolean = false,
        addCardRequest: AddCardApplicationRequest? = null,
        extraParams: HashMap<String, String>? = null,
        productCategory: String? = null,
        isTemplateEnabled: Boolean = false,
        isRepeatPayment: Boolean = false,
        isFixedAmount: Boolean = false
    ): Intent {
        // showCreditContacts only reaches the activity path, because buildRoute does not receive
        // it.
        return if (isComposeMigrationEnabled) {
            buildComposeIntent(
                activity,
                // A card application makes it a card order's payment, as the older confirmation reads it.
                { key -> buildRoute(source, serviceId, serviceName, description, productCategory, orderId, pushIds, sendSMS, isShowPhoneKeyboard, showContactPayment, isFullScreenHeader, isAddingCard, isSubscription, isTemplateEnabled, isRepeatPayment, isFixedAmount, key).copy(isOrderCardPayment = addCardRequest != null) },
                amount, items, headerParams, trackingParams, extraParams, addCardRequest, additionalService
            )
        } else {
            PaymentConfirmationActivity.newFullIntent(
                activity, amount, items, headerParams, serviceName, serviceId, description, source,
                trackingParams, orderId, pushIds, additionalService, sendSMS, isShowPhoneKeyboard,
                showContactPayment, isFullScreenHeader, showCreditContacts, isAddingCard, isSubscription,
                addCardRequest, extraParams, productCategory, isTemplateEnabled, isRepeatPayment, isFixedAmount
            )
        }
    }

    /**
     * This is an exhaustive when with no else, so adding a PaymentSource constant stops
     * compilation here until it is mapped; the names line up one to one, so MERCHANT maps to
     * MERCHANT.
     */
    private fun toPaymentConfirmationFrom(source: PaymentConfirmationActivity.PaymentSource): PaymentConfirmationFrom = when (source) {
        PaymentConfirmationActivity.PaymentSource.INDOOR -> PaymentConfirmationFrom.INDOOR
        PaymentConfirmationActivity.PaymentSource.MERCHANT -> PaymentConfirmationFrom.MERCHANT
        PaymentConfirmationActivity.PaymentSource.INVOICE -> PaymentConfirmationFrom.INVOICE
        PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM -> PaymentConfirmationFrom.PAYMENT_CONFIRM
        PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM_DEEPLINK -> PaymentConfirmationFrom.PAYMENT_CONFIRM_DEEPLINK
        PaymentConfirmationActivity.PaymentSource.AUTO_PAYMENT -> PaymentConfirmationFrom.AUTO_PAYMENT
        PaymentConfirmationActivity.PaymentSource.YANDEX_SUBSCRIPTION -> PaymentConfirmationFrom.YANDEX_SUBSCRIPTION
        PaymentConfirmationActivity.PaymentSource.MY_HOME -> PaymentConfirmationFrom.MY_HOME
    }

    /**
     * The route is always INVOICE whatever the caller, and a null serviceName becomes an empty
     * string.
     */
    private fun buildInvoiceRoute(serviceId: Long, serviceName: String?, description: String?, pushIds: Array<String>, invoiceId: Long, key: String) = PaymentConfirmationRoute(
        argsToken = key,
        from = PaymentConfirmationFrom.INVOICE,
        serviceId = serviceId,
        serviceName = serviceName.orEmpty(),
        description = description,
        pushIds = pushIds.toList(),
        invoiceId = invoiceId
    )

    /**
     * createFullIntent uses this and afterwards copies isOrderCardPayment onto the result;
     * isFullScreenHeader lands in fullScreenHeader.
     */
    private fun buildRoute(from: PaymentConfirmationActivity.PaymentSource, serviceId: Long, serviceName: String?, description: String?, productCategory: String?, orderId: Long?, pushIds: Array<String>, sendSMS: String?, isShowPhoneKeyboard: Boolean, showContactPayment: Boolean, isFullScreenHeader: Boolean, isAddingCard: Boolean, isSubscription: Boolean, isTemplateEnabled: Boolean, isRepeatPayment: Boolean, isFixedAmount: Boolean, key: String) = PaymentConfirmationRoute(
        argsToken = key,
        from = toPaymentConfirmationFrom(from),
        serviceId = serviceId,
        serviceName = serviceName.orEmpty(),
        description = description,
        productCategory = productCategory,
        orderId = orderId,
        pushIds = pushIds.toList(),
        sendSMS = sendSMS,
        isShowPhoneKeyboard = isShowPhoneKeyboard,
        showContactPayment = showContactPayment,
        fullScreenHeader = isFullScreenHeader,
        isAddingCard = isAddingCard,
        isSubscription = isSubscription,
        isTemplateEnabled = isTemplateEnabled,
        isRepeatPayment = isRepeatPayment,
        isFixedAmount = isFixedAmount
    )

    /**
     * isFixedAmount is set to true whatever the caller passes, since this builder takes no such
     * argument.
     */
    private fun buildRouteWithIndex(from: PaymentConfirmationActivity.PaymentSource, serviceId: Long, serviceName: String?, orderId: Long?, pushIds: Array<String>, subscriptionPeriod: Int, trialPeriodEndsAt: Long?, isRecurrent: Boolean, key: String) = PaymentConfirmationRoute(
        argsToken = key,
        from = toPaymentConfirmationFrom(from),
        serviceId = serviceId,
        serviceName = serviceName.orEmpty(),
        orderId = orderId,
        pushIds = pushIds.toList(),
        isFixedAmount = true,
        subscriptionPeriod = subscriptionPeriod,
        trialPeriodEndsAt = trialPeriodEndsAt,
        isRecurrent = isRecurrent
    )

    /**
     * No description is taken from the caller, and pInput fills serviceName, so a null pInput
     * gives an empty string.
     */
    private fun buildRouteWithPayment(from: PaymentConfirmationActivity.PaymentSource, serviceId: Long, pInput: String?, orderId: Long?, pushIds: Array<String>, isFixedAmount: Boolean, sendSMS: String?, showContactPayment: Boolean?, key: String) = PaymentConfirmationRoute(
        argsToken = key,
        from = toPaymentConfirmationFrom(from),
        serviceId = serviceId,
        serviceName = pInput.orEmpty(),
        orderId = orderId,
        pushIds = pushIds.toList(),
        isFixedAmount = isFixedAmount,
        smsText = sendSMS,
        contactPaymentEnabled = showContactPayment
    )

    /**
     * The two amounts travel differently: sourceAmount stays a Long while total becomes a plain
     * decimal string.
     */
    private fun buildMyHomeRoute(serviceId: Long, serviceName: String?, description: String?, pushIds: Array<String>, termId: Long, sourceAmount: Long, total: BigDecimal, key: String) = PaymentConfirmationRoute(
        argsToken = key,
        from = PaymentConfirmationFrom.MY_HOME,
        serviceId = serviceId,
        serviceName = serviceName.orEmpty(),
        description = description,
        pushIds = pushIds.toList(),
        termId = termId,
        sourceAmount = sourceAmount,
        totalAmount = total.toPlainString()
    )
}
