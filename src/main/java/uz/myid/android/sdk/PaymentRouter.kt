/*
 * Turns a scanned code result into navigation. routeAction checks the result type and, depending
 * on the branch, starts a payment, transfer, chat, confirmation or stories screen, sets an
 * activity result, opens a link, shows a status dialog or hands serialized multi-payment services
 * to a Compose screen. With matchService set, only a SERVICE result whose merchant id equals
 * serviceId is accepted, and any other result shows an error when the activity is a BaseActivity2.
 * Where a branch completes, onSuccess runs right after it. For the status dialog it is deferred to
 * dismissal through StatusDismissListener, which also notifies the optional ActionCallback.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import uz.click.evo.data.core.AppServiceGenerator
import com.squareup.moshi.Types

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.math.BigDecimal
import java.util.regex.Pattern

import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.stories.DetailStoriesActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.click.evo.utils.dialogs.EvoStatusDialog

/**
 * Holds no state between calls, so each call works only on its own arguments.
 */
object PaymentRouter {

    /**
     * Default for onSuccess, so callers that need no notification can leave it out.
     */
    private fun noOp() { /* no-op default onSuccess callback */ }

    /** Told when the request-info dialog of a scanned code is shown and when it is dismissed. */
    interface ActionCallback {
        fun onDialogShown()
        fun onDialogDismissed()
    }

    /**
     * Dispatches a scanned result by its type. onSuccess runs only on paths that open a screen,
     * set a result or show a dialog. A result that is not a PaymentRequest4 is ignored.
     */
    fun routeAction(
        activity: Activity,
        result: BarcodeQrResult,
        matchService: Boolean = false,
        allowBilling: Boolean = false,
        allowStories: Boolean = false,
        serviceId: Long? = null,
        lat: Double? = null,
        lng: Double? = null,
        callback: ActionCallback? = null,
        fromBarcode: Boolean? = null,
        onSuccess: () -> Unit = ::noOp
    ) {
        // Match mode serves a screen that expects one particular merchant. It returns at the end
        // of this block in every case, so the general dispatch below never runs.
        if (matchService) {
            // When serviceId is null, a service that is not a ServiceMerchant also passes this
            // check, because both sides of the comparison are null. The safe cast below then
            // returns after the result has already been set.
            if (result !is PaymentRequest4 || result.type != ActionType2.SERVICE || (result.service as? ServiceMerchant)?.id != serviceId) {
                if (activity is BaseActivity2<*>) {
                    activity.showRequestError(activity.getString(R.string.not_supported_content))
                }
                return
            }
            // A matching SERVICE result without a form falls through to the return with no error,
            // no screen and no onSuccess.
            if (result.form != null) {
                // Only the match path sets RESULT_OK with CLOSE_ACTIVITY before opening the form,
                // so the calling screen gets a close request. The plain SERVICE branch below opens
                // the same form without setting a result.
                val data = Intent().apply { putExtra("CLOSE_ACTIVITY", true) }
                activity.setResult(Activity.RESULT_OK, data)
                val service = result.service as? ServiceMerchant ?: return
                activity.startActivity(
                    PayActivity.newFormWithReturnIntent(
                        activity = activity,
                        types = service.cardTypes,
                        serviceId = service.id,
                        logoUrl = service.image,
                        form = result.form!!,
                        isFavorite = service.favoritePermission ?: false,
                        isMyHome = service.myHomePermission ?: false,
                        isAutoScheduleAvailable = service.autoPayScheduleAvailable
                    )
                )
                onSuccess()
            }
            return
        }
        if (result !is PaymentRequest4) return
        // Types with no branch fall to the empty else and are ignored.
        when (result.type) {
            ActionType2.SERVICE -> {
                // A SERVICE result without a form, or whose service is not a ServiceMerchant, is
                // dropped without notice.
                if (result.form != null) {
                    val service = result.service as? ServiceMerchant ?: return
                    activity.startActivity(
                        PayActivity.newFormWithReturnIntent(
                            activity = activity,
                            types = service.cardTypes,
                            serviceId = service.id,
                            logoUrl = service.image,
                            form = result.form!!,
                            isFavorite = service.favoritePermission ?: false,
                            isMyHome = service.myHomePermission ?: false,
                            isAutoScheduleAvailable = service.autoPayScheduleAvailable
                        )
                    )
                    onSuccess()
                }
            }
            ActionType2.INDOOR -> {
                // Without a form, the dedicated indoor screen gets the service and the location.
                // With a form, the generic pay screen is used instead.
                if (result.form == null) {
                    val intent = Intent(activity, IndoorPaymentActivity::class.java).apply {
                        // This is a hard cast, so a service of any other type throws
                        // ClassCastException here. FROM_BARCODE follows fromBarcode, and is
                        // true when fromBarcode is null.
                        putExtra("INDOOR", result.service as IndoorService)
                        putExtra("LAT", lat)
                        putExtra("LONG", lng)
                        putExtra("FROM_BARCODE", fromBarcode ?: true)
                        if (result.data != null) {
                            putExtra("DATA", result.data)
                        }
                    }
                    activity.startActivity(intent)
                    onSuccess()
                } else {
                    // Unlike the hard cast above, this safe cast returns quietly when the service
                    // is not an IndoorService. The id is converted with toLong for PayActivity.
                    val service = result.service as? IndoorService
                    val url = service?.returnUrl
                    val cardTypes = service?.cardTypes ?: arrayListOf()
                    if (service == null) return
                    activity.startActivity(
                        PayActivity.newFormWithReturnIntent(
                            activity = activity,
                            types = cardTypes,
                            serviceId = service.id.toLong(),
                            logoUrl = service.image,
                            form = result.form!!,
                            isTemplate = false,
                            returnUrl = url
                        )
                    )
                    onSuccess()
                }
            }
            ActionType2.TRANSFER_ACCOUNT -> {
                // accountId is a String here, since the subscription branch calls toLongOrNull on
                // it. toLong throws NumberFormatException for a value such as "12a".
                if (result.accountId != null) {
                    val accountId = result.accountId ?: return
                    val intent = BetweenMyCardTransferActivity.newIntent(
                        activity,
                        accountId.toLong()
                    )
                    activity.startActivity(intent)
                    onSuccess()
                }
            }
            // A CHAT result without transferChat does nothing.
            ActionType2.CHAT -> {
                if (result.transferChat != null) {
                    val transferChat = result.transferChat ?: return
                    val intent = Intent(
                        activity,
                        TransferMessageWrapperActivity::class.java
                    ).apply {
                        putExtra("CHAT", transferChat)
                    }
                    activity.startActivity(intent)
                    onSuccess()
                }
            }
            ActionType2.PAYMENT_CONFIRM -> {
                // Both the parameter map and the info list must be present, otherwise nothing
                // opens and onSuccess does not run.
                if (result.parameter != null && result.info != null) {
                    val service = result.service as? ServiceConfirm ?: return
                    // Display rows start with the service name as INPUT_TEXT, followed by one row
                    // per info entry, with a missing label shown as empty text. Two info entries
                    // give three rows.
                    val additionInfo = ArrayList<AdditionalInfo>().apply {
                        add(
                            AdditionalInfo(
                                activity.getString(R.string.service_name),
                                service.name,
                                ElementType.INPUT_TEXT
                            )
                        )
                        result.info?.forEach {
                            add(
                                AdditionalInfo(
                                    it.label ?: "",
                                    it.value
                                )
                            )
                        }
                    }
                    // The amount entry is read through toString, so 1500 gives BigDecimal 1500 and
                    // 1500.0 gives 1500.0. A missing amount returns without opening anything, and
                    // text that BigDecimal cannot parse throws NumberFormatException.
                    val amount = result.parameter?.get("amount")?.toString()?.let(::BigDecimal) ?: return
                    val parameters = result.parameter ?: return
                    // The parameter and extra maps are copied into HashMaps before being passed
                    // on.
                    PaymentConfirmationActivity.fullPaymentIntent(
                        activity = activity,
                        amountForCheck = amount,
                        displayPayParams = additionInfo,
                        payParams = HashMap<String, Any?>(parameters),
                        serviceName = service.name,
                        serviceId = service.id,
                        serviceLogo = service.image,
                        from = PaymentConfirmationActivity.PaymentSource.PAYMENT_CONFIRM,
                        cardTypes = service.cardType.toTypedArray(),
                        extrasBundle = null,
                        returnUrl = service.returnUrl,
                        extraParams = result.extraParameters?.let { HashMap<String, Any?>(it) }
                    ).also(activity::startActivity)
                    onSuccess()
                }
            }
            // This differs from PAYMENT_CONFIRM in that a missing amount becomes zero. The intent
            // also carries data, the account id parsed leniently to null, the default-card
            // permission and a ROUTE_TO extra.
            ActionType2.SUBSCRIPTION_CONFIRM -> {
                if (result.parameter != null && result.info != null) {
                    val service = result.service as? ServiceConfirm ?: return
                    val additionInfo = ArrayList<AdditionalInfo>().apply {
                        add(
                            AdditionalInfo(
                                activity.getString(R.string.service_name),
                                service.name,
                                ElementType.INPUT_TEXT
                            )
                        )
                        result.info?.forEach {
                            add(
                                AdditionalInfo(
                                    it.label ?: "",
                                    it.value
                                )
                            )
                        }
                    }
                    val amount = result.parameter?.get("amount")?.toString()
                        ?.let(::BigDecimal)
                        ?: BigDecimal.ZERO
                    val parameters = result.parameter ?: return
                    activity.startActivity(
                        PaymentConfirmationActivity.fullPaymentIntent(
                            activity = activity,
                            amountForCheck = amount,
                            displayPayParams = additionInfo,
                            payParams = HashMap<String, Any?>(parameters),
                            serviceName = service.name,
                            serviceId = service.id,
                            serviceLogo = service.image,
                            from = PaymentConfirmationActivity.PaymentSource.YANDEX_SUBSCRIPTION,
                            data = result.data?.let { HashMap<String, Any?>(it) },
                            accountId = result.accountId?.toLongOrNull(),
                            cardTypes = service.cardType.toTypedArray(),
                            extrasBundle = null,
                            useMainCardForPayEnabled = result.defaultCardPermission ?: false
                        ).apply { putExtra("ROUTE_TO", result.routeTo) }
                    )
                    onSuccess()
                }
            }
            ActionType2.OPEN_LINK -> {
                val url = result.url
                if (url != null) {
                    // The billing prefix is honoured only when allowBilling is set. Otherwise such
                    // a link, like any unmatched URL, goes to DeepLinkNavigator.
                    if (url.startsWith("https://pay.example/app/billing?category_id=") && allowBilling) {
                        try {
                            // For a query of category_id=12 the first group is 12, which is
                            // returned as key_category_id through the activity result, and no
                            // screen starts. Digits that overflow Int make toInt throw, the catch
                            // swallows it, and onSuccess is skipped.
                            val p = Pattern.compile("category_id=([0-9]+)")
                            val matcher = p.matcher(result.url!!)
                            if (matcher.find() && !matcher.group(1).isNullOrEmpty()) {
                                val data = Intent().apply {
                                    putExtra("key_category_id", matcher.group(1)!!.toInt())
                                }
                                activity.setResult(Activity.RESULT_OK, data)
                                onSuccess()
                            }
                        } catch (ignored: Exception) {
                        }
                    } else if (result.url == "https://pay.example/app/stories" && allowStories) {
                        activity.startActivity(DetailStoriesActivity.createScannerIntent(activity))
                        onSuccess()
                    } else {
                        // onSuccess is handed on, so whether it runs depends on openBilling.
                        DeepLinkNavigator.openBilling(activity, url, onSuccess)
                    }
                }
            }
            ActionType2.REQUEST_INFO -> {
                // A REQUEST_INFO result without requestInfo does nothing.
                val requestInfo = result.requestInfo ?: return
                // Without a FragmentHostActivity there is no lookup, and the dialog is built but
                // not shown. onDialogShown is then not called.
                val baseActivity = activity as? FragmentActivity
                // The lookup uses the dialog class name, the same tag that show uses below, which
                // is what lets the visibility check find an earlier dialog.
                val fragment: Fragment? = if (baseActivity != null) {
                    FragmentHelper.findFragmentByTag(baseActivity, EvoStatusDialog::class.java.name)
                } else {
                    null
                }
                // An EvoStatusDialog that is already added and visible under that tag blocks a
                // second one, so repeated scans do not stack dialogs. onSuccess is then not
                // called.
                val isDialogVisible = fragment?.isAdded == true && fragment.isVisible
                if (!isDialogVisible) {
                    // Unsuccessful requests get the error icon and the error title color. The
                    // title, text and footer are the same in both cases.
                    val dialog = if (requestInfo.isSuccessful) {
                        EvoStatusDialog.newInstance(
                            title = requestInfo.title,
                            subtitle = requestInfo.text,
                            footer = requestInfo.footer
                        )
                    } else {
                        EvoStatusDialog.newInstance(
                            title = requestInfo.title,
                            subtitle = requestInfo.text,
                            icon = R.drawable.evoicon_error_circle,
                            titleTextColor = R.color.status_error,
                            footer = requestInfo.footer
                        )
                    }
                    // onSuccess runs on dismissal rather than here, together with
                    // onDialogDismissed.
                    dialog.listener = StatusDismissListener(callback, onSuccess)
                    if (baseActivity != null) {
                        dialog.show(baseActivity.supportFragmentManager, EvoStatusDialog::class.java.name)
                        callback?.onDialogShown()
                    }
                }
            }
            ActionType2.MULTI_PAYMENT -> {
                val list = result.multiPaymentServices
                if (list.isNotEmpty()) {
                    // A new Moshi is derived from the shared app instance with BigDecimalAdapter
                    // added for BigDecimal values. The list then goes to the Compose screen as one
                    // JSON string.
                    val adapter = AppServiceGenerator.appMoshi.newBuilder()
                        .add(BigDecimalAdapter())
                        .build()
                        .adapter<List<MultiPaymentServiceDto>>(Types.newParameterizedType(List::class.java, MultiPaymentServiceDto::class.java))
                    val json = adapter.toJson(list)
                    ComposeNavigator.startMultiPayments(activity, json)
                    onSuccess()
                }
                // An empty list opens nothing, and onSuccess is not called.
            }
            else -> {
            }
        }
    }

    /**
     * Forwards dialog dismissal to the optional ActionCallback first, then runs onSuccess.
     */
    private class StatusDismissListener(
        private val callback: ActionCallback?,
        private val onSuccess: () -> Unit
    ) : EvoStatusDialog.DismissListener {
        override fun onDismiss() {
            callback?.onDialogDismissed()
            onSuccess()
        }
    }
}
