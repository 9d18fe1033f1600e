/*
 * Kotlin extension functions on Activity, Context and FragmentActivity that turn a navigation
 * request into an intent start, a TaskStackBuilder back stack, a dialog or a queued background
 * job. Most build an intent from a screen's factory method or class, add extras and flags, and
 * call startActivity; many then call finish so the caller leaves the back stack. The "FromRoot"
 * helpers and startWithRoot put a root intent from NavigationIntents under the target, so Back
 * from the target lands on that root instead of the caller. Dialog helpers attach listeners whose
 * callbacks route into other helpers here, such as openMainAndFinish, startWithRoot and
 * openReportDetails. The functions keep no shared state; where one both starts and finishes, it
 * starts the new screen first and then finishes the caller.
 */
package uz.myid.android.sdk

import androidx.core.app.TaskStackBuilder



import androidx.browser.customtabs.CustomTabsIntent
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.report.PaymentItem


import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import java.math.BigDecimal

import kotlinx.coroutines.launch

import uz.click.evo.data.enums.RepeatType
import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.screens.demo.root.DemoRootNavRoute
import uz.click.evo.ui.autopayments.service.AutoPaymentServiceActivity
import uz.click.evo.ui.clickboom.ClickRadarDeviceActivity
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.click.evo.ui.favorites.FavoritesActivity
import uz.click.evo.ui.humopay.HumoPayActivity
import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.identification.tariff.WalletTariffInfoActivity
import uz.click.evo.ui.indoor.IndoorActivity
import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorActivity
import uz.click.evo.ui.indoor.indoorpay.IndoorPaymentActivity
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity
import uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.more.IdentificationRequiredDialog
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.mycards.wallet.activate.ActivateWalletActivity
import uz.click.evo.ui.myqrcode.MyQrCodeActivity
import uz.click.evo.ui.offline.OfflineMainActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.pinentry.worker.PinEncodeWorker
import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity
import uz.click.evo.ui.qrcode.FastPaymentActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.removeresrictions.faceverification.FaceVerificationActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.reports.tashtrans.TicketTashtransActivity
import uz.click.evo.ui.reports.webticket.WebTicketActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.ui.stories.DetailStoriesActivity
import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.click.evo.ui.web.WebPartActivity
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.click.evo.widgets.WidgetUpdateWorker

fun Activity.openCreateWallet(addWallet: Boolean) {
    startActivity(CreateWalletActivity.createIntent(this, addWallet))
}

/**
 * A call from a widget gets the factory intent made with no account argument; any other call gets
 * a bare explicit intent for the history screen with no extras.
 */
fun Activity.openTransferHistory(fromWidget: Boolean) {
    startActivity(
        if (fromWidget) TransferHistoryActivity.createAccountIntent(this)
        else Intent(this, TransferHistoryActivity::class.java)
    )
}

/**
 * The compose host receives its start route as the "start_destination" extra, and NEW_TASK with
 * CLEAR_TASK empties the current task first, so the compose screen becomes the only activity left
 * and Back from it leaves the task rather than returning here.
 */
fun Activity.openCompose() {
    val intent = Intent(this, ComposeActivity::class.java)
    intent.putExtra("start_destination", DemoRootNavRoute)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/**
 * A null accountId is forwarded unchanged; createAccountIntent decides what a missing account
 * means.
 */
fun Activity.openTransferHistoryForAccount(accountId: Long?) {
    startActivity(TransferHistoryActivity.createAccountIntent(this, accountId))
}

fun Activity.openFaceVerification(documentNumber: String, birthDate: String, isRequired: Boolean) {
    startActivity(FaceVerificationActivity.newIntent(this, documentNumber, birthDate, isRequired))
}

/**
 * The chat goes under the "CHAT" key, the same key that openNormalChat uses, so both paths give
 * the wrapper screen the chat the same way.
 */
fun Activity.openTransferChat(chat: TransferChat) {
    val intent = Intent(this, TransferMessageWrapperActivity::class.java)
    intent.putExtra("CHAT", chat)
    startActivity(intent)
}

fun Activity.openFavorites() {
    startActivity(Intent(this, FavoritesActivity::class.java))
}

/**
 * Two-level stack: the intent from createClearTaskIntent at the bottom and the ticket screen on
 * top, started together so the ticket shows first and Back returns to the root. Unlike the
 * FromRoot helpers below, the caller is not finished here.
 */
fun Activity.openTicketTashtrans(ticket: PaymentResponse, orderOrBalanceId: String) {
    val rootIntent = NavigationIntents.createClearTaskIntent(this)
    val ticketIntent = TicketTashtransActivity.confirmIntent(this, ticket, orderOrBalanceId)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ticketIntent)
        .startActivities()
}

fun Activity.openServices() {
    startActivity(Intent(this, ServiceActivity::class.java))
}

/**
 * Only the url reaches the web screen, and a null url becomes an empty string through orEmpty.
 */
fun Activity.openUrl(type: String, id: String?, key: String?, url: String?, skey: String?, isPhysical: String?, serviceTransId: String?, cardId: Boolean) {
    startActivity(WebPartActivity.createIntent(this, url.orEmpty()))
}

fun Context.openClickPassHome() {
    startActivity(ComposeNavigator.createClickPassIntent(this, true))
}

/**
 * newIntent fills the extras for the chat id, which is turned into a string first; setClass then
 * points the same intent at TransferMessageWrapperActivity, so the wrapper receives the extras
 * built for TransferMessageActivity.
 */
fun Activity.openTransferChatById(chatId: Long) {
    startActivity(TransferMessageActivity.newIntent(this, chatId.toString()).setClass(this, TransferMessageWrapperActivity::class.java))
}

/**
 * A call from a widget gets a bare explicit intent and any other call gets the factory intent;
 * both branches reach finish, so the caller closes in either case.
 */
fun Activity.openHumoPay(fromWidget: Boolean) {
    if (fromWidget) {
        startActivity(Intent(this, HumoPayActivity::class.java))
    } else {
        startActivity(HumoPayActivity.createIntent(this))
    }
    finish()
}

/**
 * createForChat carries the chat and the search text, and the card number is added afterwards
 * under "EXTRA_CARD_NUMBER", the key that openNormalChat also uses.
 */
fun Activity.openTransferChatWithText(chat: TransferChat, searchText: String, cardNumber: String) {
    startActivity(TransferMessageWrapperActivity.createForChat(this, chat, searchText).putExtra("EXTRA_CARD_NUMBER", cardNumber))
}

fun Activity.openIdentificationStatus() {
    startActivity(Intent(this, IdentificationStatusActivity::class.java))
}

/**
 * The store link is built from this app's own packageName, so it opens the listing of whatever
 * package is running; runCatching swallows a start failure, such as no app handling the link, and
 * the call then does nothing.
 */
fun Context.openGooglePlay() {
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")))
    }
}

/**
 * Overload that passes a source string to the status screen's factory instead of starting it with
 * a bare intent.
 */
fun Activity.openIdentificationStatus(source: String) {
    startActivity(IdentificationStatusActivity.newIntent(this, source))
}

fun Activity.openWalletTariffInfo() {
    startActivity(WalletTariffInfoActivity.createIntent(this))
}

/**
 * The when is an exhaustive expression with no else branch, so a new IndoorScreenType case will
 * not compile until it is mapped to a screen here.
 */
fun Activity.openIndoorScreen(type: IndoorScreenType) {
    val screenClass = when (type) {
        IndoorScreenType.BigCashback -> BigCashBackActivity::class.java
        IndoorScreenType.BigcashbackIndoor -> BigcashbackIndoorActivity::class.java
        IndoorScreenType.Indoor -> IndoorActivity::class.java
    }
    val intent = Intent(this, screenClass)
    // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task keeps its
    // place, every activity above it is removed, and that instance gets the intent through
    // onNewIntent instead of being recreated.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
}

fun Activity.openWidgetSettings() {
    ComposeNavigator.startWidgetsSettings(this)
}

fun Context.openLoyaltyCardInfo(cardId: String, isMyCard: Boolean) {
    startActivity(LoyaltyCardInfoActivity.createIntent(this, cardId, isMyCard))
}

/**
 * For BaseActivity2 subclasses Back goes through the OnBackPressedDispatcher, so callbacks
 * registered there get the event first; other activities fall through to the legacy onBackPressed.
 */
fun Activity.goBack() {
    if (this is BaseActivity2<*>) {
        onBackPressedDispatcher.onBackPressed()
        return
    }
    onBackPressed()
}

fun Context.openLoyaltyCards(sendData: Boolean) {
    startActivity(
        MyCardsLoyaltyActivity.newIntent(this, sendData),
    )
}

/**
 * Any string is parsed as a URI and opened with ACTION_VIEW; runCatching hides a start failure, so
 * the caller gets no sign that nothing opened.
 */
fun Activity.openLink(url: String) {
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * The router is started before finish, so the caller leaves the stack and Back from the router
 * does not return to it.
 */
fun Activity.openMainRouter() {
    startActivity(Intent(this, MainRouterActivity::class.java))
    finish()
}

/**
 * The third argument to createIntent is always false on this path.
 */
fun Activity.openActivateWallet(accountId: Long) {
    startActivity(ActivateWalletActivity.createIntent(this, accountId, false))
}

/**
 * Same two-level pattern as openTicketTashtrans: the clear-task root below and wallet creation,
 * built with backToMain = false, on top; the caller is not finished.
 */
fun Activity.openCreateWalletWithBack() {
    val rootIntent = NavigationIntents.createClearTaskIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(
            CreateWalletActivity.createIntent(
                this,
                backToMain = false
            )
        )
        .startActivities()
}

/**
 * The "package" URI built from this app's packageName makes the details-settings action open this
 * app's own info page; unlike openLink, a start failure here is not caught.
 */
fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

/**
 * Root from createRootIntent under the reports screen for the account, started together; finish
 * then removes the caller, so Back from reports goes to the root rather than to the screen that
 * asked for it.
 */
fun Activity.openReportsFromRoot(accountId: Long?) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportsActivity.accountIntent(this, accountId))
        .startActivities()
    finish()
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission, unlike
 * callPhone below. Uri.fromParts encodes the number as the scheme-specific part, so a character
 * such as '#' is escaped instead of being read as a fragment.
 */
fun Activity.openCallPhone(phone: String) {
    runCatching {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }
}

/**
 * Three-level stack: root, then reports for the account, then details for the payment, so Back
 * walks details, reports, root; the caller is finished once all three are started.
 */
fun Activity.openReportDetailsFromRoot(paymentId: Long, accountId: Long?) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportsActivity.accountIntent(this, accountId))
        .addNextIntent(ReportDetailsActivity.newIntent(this, paymentId))
        .startActivities()
    finish()
}

/**
 * The caller closes only through onSuccess, and PaymentRouter.routeAction decides when that
 * callback runs for the given result.
 */
fun Activity.showPaymentResult(result: BarcodeQrResult) {
    PaymentRouter.routeAction(this, result, onSuccess = { finish() })
}

/**
 * Unlike the paymentId overload, no reports screen sits between the root and the details, so Back
 * from the details goes straight to the root.
 */
fun Activity.openReportDetailsFromRoot(report: PaymentItem) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportDetailsActivity.createIntent(this, report))
        .startActivities()
    finish()
}

fun Activity.openDeepLink(url: String) {
    DeepLinkNavigator.openLink(this, url)
}

/**
 * A CustomTabsIntent built with default options opens the page; this call is not wrapped in
 * runCatching, unlike openLink.
 */
fun Activity.openInAppBrowser(url: String) {
    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
}

/**
 * Same stack as openReportsFromRoot, but accountIntent gets no account argument.
 */
fun Activity.openReportsActivity() {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportsActivity.accountIntent(this))
        .startActivities()
    this.finish()
}

/**
 * Root below and the web ticket on top, then the caller is finished.
 */
fun Activity.openWebTicketFromRoot(ticketId: Long) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(WebTicketActivity.createIntent(this, ticketId))
        .startActivities()
    finish()
}

/**
 * Null and "" return without doing anything; a blank string such as " " is not filtered and still
 * goes to Uri.parse and startActivity inside runCatching.
 */
fun Activity.openLinkIfPresent(url: String?) {
    if (!url.isNullOrEmpty()) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}

/**
 * The widget refresh is queued before the clear-task intent starts, so the refresh request is
 * placed whether or not the new screen opens.
 */
fun Activity.openMainWithWidgetUpdate() {
    WidgetUpdateWorker.enqueueAll(this)
    startActivity(NavigationIntents.createClearTaskIntent(this))
}

/**
 * requestReviewFlow works asynchronously. When it succeeds, launchReviewFlow is started and
 * onComplete runs right away, without waiting for the review sheet to close; when it fails,
 * onComplete also runs. An exception thrown synchronously by create or requestReviewFlow is
 * caught, and onComplete is then never called.
 */
fun Activity.requestAppReview(onComplete: () -> Unit) {
    try {
        val reviewManager = InAppReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(this, task.result)
                onComplete()
                return@addOnCompleteListener
            }
            onComplete()
        }
    } catch (e: Exception) {
    }
}

/**
 * The type id goes to createCategoryIntent with true as the third argument; openServiceCategory
 * passes false there instead.
 */
fun Activity.openServiceByType(typeId: Int) {
    startActivity(ServiceActivity.createCategoryIntent(this, typeId, true))
}

/**
 * The query is glued on with a leading "?" and values are not URL-encoded, so baseUrl must not
 * already contain a query. Example: base "pay", checkoutId "abc", accountId 7 gives
 * "pay?checkoutId=abc&accountId=7", which DeepLinkNavigator then opens.
 */
fun Activity.openCheckout(baseUrl: String, checkoutId: String, accountId: Long) {
    val checkoutQuery = "?checkoutId=$checkoutId"
    val accountQuery = "&accountId=$accountId"
    val url = baseUrl + checkoutQuery + accountQuery
    DeepLinkNavigator.openLink(this, url)
}

fun Activity.openServiceDetails(serviceId: Long) {
    startActivity(ComposeNavigator.createMyCardInfoWrapperIntent(this, serviceId))
}

/**
 * The intent names an explicit component inside the Google Play services package, so it opens only
 * where that package exposes this settings activity.
 */
fun Activity.openVerifyAppsSettings() {
    val intent = Intent()
    intent.component = ComponentName(
        "com.google.android.gms",
        "com.google.android.gms.security.settings.VerifyAppsSettingsActivity"
    )
    // When the component is missing or cannot be started, startActivity throws and a long toast
    // with verify_apps_open_error is shown instead; any Exception type is caught here.
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(this, R.string.verify_apps_open_error, Toast.LENGTH_LONG).show()
    }
}

/**
 * Makes the same call as openMyCardsScreen, with false as the second argument.
 */
fun Activity.openMainScreen() {
    ComposeNavigator.startMyCards(this, false)
}

/**
 * A non-numeric id such as "abc" makes toLongOrNull return null and nothing opens; "42" opens the
 * story with id 42.
 */
fun Activity.openStoryFromNotification(storyId: String) {
    val id = storyId.toLongOrNull()
    if (id != null) {
        startActivity(DetailStoriesFromNotificationActivity.createIntent(this, id))
    }
}

/**
 * Builds the rows for the confirmation screen in a fixed order: amount first, then commission only
 * when it is not null, then one text row per account detail. Money rows read as the formatted
 * amount, a space and the currency_name string.
 */
fun Activity.openAccountConfirmation(paymentInfo: AccountPaymentInfo) {
    val type = ElementType.INPUT_TEXT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            keyLabel = getString(R.string.amount),
            valueLabel = "${paymentInfo.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            element = type
        )
    )
    // Reading the property into a local val lets the null check smart-cast it for the commission
    // row.
    val commission = paymentInfo.commission
    if (commission != null) {
        infoList.add(AdditionalInfo(keyLabel = getString(R.string.commission), valueLabel = "${commission.formatDecimal()} ${getString(R.string.currency_name)}", element = type))
    }

    infoList.addAll(paymentInfo.accountDetails.map {
        AdditionalInfo(keyLabel = it.label, valueLabel = it.value, element = ElementType.INPUT_TEXT)
    })

    // The AdditionalInfo rows are copied into an ArrayList<Any> for the list parameter, and
    // paymentId is passed as the sourceAmount argument; description is null.
    startActivity(
        PaymentConfirmationNavigator.createTransferIntent(
            activity = this,
            amount = paymentInfo.amount,
            total = paymentInfo.total,
            serviceId = paymentInfo.serviceId,
            id = paymentInfo.accountId,
            list = ArrayList<Any>(infoList),
            serviceName = paymentInfo.serviceName,
            sourceAmount = paymentInfo.paymentId,
            description = null
        )
    )
}

/**
 * Unlike openAccountConfirmation, the commission row appears only when commission is above zero,
 * so a zero commission shows no row, and money rows are typed INPUT_AMOUNT.
 */
fun Activity.openInvoiceConfirmation(invoice: Invoice) {
    val type = ElementType.INPUT_AMOUNT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            keyLabel = getString(R.string.amount),
            valueLabel = "${invoice.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            element = type
        )
    )

    // The > operator on BigDecimal uses compareTo, which ignores scale, so 0.00 counts as zero and
    // adds no row, while 0.01 adds one.
    if (invoice.commission > BigDecimal.ZERO) {
        infoList.add(
            AdditionalInfo(
                keyLabel = getString(R.string.commission),
                valueLabel = "${invoice.commission.formatDecimal()} ${getString(R.string.currency_name)}",
                element = type
            )
        )
    }

    // Each invoice item becomes a text row in the order the items list holds them.
    for (item in invoice.items) {
        infoList.add(AdditionalInfo(keyLabel = item.key, valueLabel = item.value, element = ElementType.INPUT_TEXT))
    }

    // description is passed as an empty string here, whereas the account confirmation passes null.
    startActivity(
        PaymentConfirmationNavigator.createConfirmationIntent(
            activity = this,
            amount = invoice.amount,
            items = infoList,
            invoiceId = invoice.invoiceId,
            serviceName = invoice.serviceName,
            serviceId = invoice.serviceId,
            description = "",
        )
    )
}

fun Activity.openMyQrCode(accountId: Long) {
    startActivity(MyQrCodeActivity.createIntent(this, accountId, true))
}

/**
 * Only Activity features are needed; it delegates to startWithRoot, which finishes the caller.
 */
fun FragmentActivity.openReportDetailsWithBack(report: PaymentItem) {
    startWithRoot(ReportDetailsActivity.createIntent(this, report))
}

/**
 * Generic form of the FromRoot helpers: the root intent from createRootIntent is placed under the
 * given intent, both start together, then the caller finishes, so Back from the target lands on
 * the root.
 */
fun Activity.startWithRoot(intent: Intent) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(intent)
        .startActivities()
    finish()
}

/**
 * With a non-blank return URL, the outcome goes back through openUrlWithParams and this activity
 * is left open; otherwise finishAffinity closes this activity and every activity below it in the
 * task with the same affinity.
 */
fun Activity.finishWithPaymentStatus(returnUrl: String?, paymentStatus: Int, paymentId: Long?) {
    if (!returnUrl.isNullOrBlank()) {
        // Both values travel as strings, and paymentId becomes null when unknown. Example: status
        // 2 with id 15 gives paymentStatus "2" and paymentId "15".
        DeepLinkNavigator.openUrlWithParams(
            this,
            returnUrl,
            mapOf(
                "paymentStatus" to paymentStatus.toString(),
                "paymentId" to paymentId?.toString()
            )
        )
        return
    }
    finishAffinity()
}

/**
 * Starts the clear-task root intent and then finishes the caller; the status and identification
 * dialogs below use this as their exit path.
 */
fun Activity.openMainAndFinish() {
    startActivity(NavigationIntents.createClearTaskIntent(this))
    finish()
}

fun Activity.openDeepLinkStart() {
    DeepLinkNavigator.openStartLink(this)
}

fun Activity.openNearbyIndoor(latitude: Double?, longitude: Double?) {
    ComposeNavigator.startNearbyIndoor(this, latitude, longitude)
}

/**
 * Any result that is not a PaymentRequest4, including null, is dropped without navigating; types
 * other than the two handled ones also do nothing.
 */
fun Activity.openTransferFromResult(result: Any?) {
    val transferResult = result as? PaymentRequest4 ?: return
    when (transferResult.type) {
        ActionType2.TRANSFER_ACCOUNT -> {
            // Both accountId and amount must be present, otherwise the function returns silently;
            // accountId is converted with toLong for the transfer screen.
            val accountId = transferResult.accountId ?: return
            val amount = transferResult.amount ?: return
            startActivity(BetweenMyCardTransferActivity.newIntentWithAmount(this, amount, accountId.toLong()))
        }

        // The chat path likewise needs both the chat and the amount, and returns silently when
        // either is null.
        ActionType2.CHAT -> {
            val transferChat = transferResult.transferChat ?: return
            val amount = transferResult.amount ?: return
            startActivity(TransferMessageWrapperActivity.createForAmount(this, amount, transferChat))
        }

        else -> {
        }
    }
}

/**
 * ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it
 * startActivity throws SecurityException, which is caught so nothing happens, while other
 * exceptions are not caught.
 */
fun Context.callPhone(phone: String) {
    val callIntent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null))
    try {
        startActivity(callIntent)
    } catch (se: SecurityException) {
    }
}

/**
 * The compose flag selects the compose offline root; otherwise the older offline activity replaces
 * the whole task through NEW_TASK with CLEAR_TASK.
 */
fun Activity.openOfflineMode(useCompose: Boolean) {
    if (useCompose) {
        ComposeNavigator.startOfflineRoot(this)
        return
    }
    val intent = Intent(this, OfflineMainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/**
 * The fetch runs in lifecycleScope, so it is cancelled when the activity is destroyed and then
 * neither callback runs. The id is sent as a string, and the error callback gets no details about
 * the failure.
 */
fun FragmentActivity.fetchRequestResult(key: String, id: Long, callback: RequestCallback) {
    lifecycleScope.launch {
        RequestRepository.fetch(key, id.toString())
            .onSuccess { callback.onSuccess(it) }
            .onFailure { callback.onError() }
    }
}

/**
 * Country code and number are joined with no separator, so "+1" and "5550100" become "+15550100";
 * only SecurityException is caught, as in the other callPhone.
 */
fun Context.callPhone(countryCode: String, phone: String) {
    try {
        val number = countryCode + phone
        startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
    } catch (se: SecurityException) {
    }
}

/**
 * Nullable permission flags are compared with == true, so null counts as false; card types are
 * turned into strings and apiVersion goes into the timestamp argument.
 */
fun Activity.openPayScreen(payData: PayData) {
    startActivity(
        PayActivity.newServiceIntent(
            this,
            serviceId = payData.serviceId,
            image = payData.serviceLogo,
            cardTypes = payData.cardTypes.map { it.toString() },
            version = payData.version,
            timestamp = payData.apiVersion,
            accountId = payData.accountId,
            hasFavoritePermission = payData.hasFavoritePermission == true,
            hasMyHomePermission = payData.hasMyHomePermission == true,
            availableAutoPayment = payData.availableAutoPayment == true
        )
    )
}

fun Activity.openPendingDeepLink() {
    DeepLinkNavigator.openPendingLink(this)
}

// True when a weak (class 2) or stronger biometric is enrolled and usable.
fun FragmentActivity.canUseBiometric(): Boolean =
    BiometricManager.from(this)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

/**
 * With NEW_TASK and CLEAR_TOP but no SINGLE_TOP, a PayActivity already in the task and everything
 * above it are cleared, and for a standard launch mode that instance is recreated with the new
 * extras; the caller then finishes.
 */
fun Activity.openPayWithExtras(extras: Bundle) {
    val intent = Intent(this, PayActivity::class.java)
    intent.putExtras(extras)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    finish()
}

/**
 * The system notification settings page for this app's package opens; a start failure here is not
 * caught.
 */
fun Activity.openNotificationSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    )
}

// Only a ComposeActivity hosts the in-app update manager; other screens are ignored.
fun FragmentActivity.startAppUpdate(mode: UpdateLevel) {
    val activity = this as? ComposeActivity ?: return
    // Play's in-app update (UpdateManager): a downloaded flexible update is installed, a cancelled one closes the app.
    val updateManager = UpdateManager(activity)
    updateManager.setUpdateListener(object : UpdateListener {
        override fun onUpdateDownloaded() = updateManager.completeUpdate()

        override fun onUpdateCanceled() = activity.finishAffinity()
    })
    // checkUpdate gets true only for UpdateLevel.IMMEDIATE, so every other level takes the
    // non-immediate path.
    updateManager.checkUpdate(mode == UpdateLevel.IMMEDIATE)
}

/**
 * CLEAR_TOP with SINGLE_TOP lets an existing PayActivity keep running and get these extras through
 * onNewIntent, unlike openPayWithExtras, which recreates it; no NEW_TASK flag is set here.
 */
fun Activity.openPayClearTop(extras: Bundle) {
    val intent = Intent(this, PayActivity::class.java)
    intent.putExtras(extras)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
    finish()
}

/**
 * SEARCH_TEXT and CHAT are always sent, and the two boolean extras are put only when true.
 */
fun Activity.openNormalChat(data: TransferMessageData) {
    val intent = Intent(this, TransferMessageWrapperActivity::class.java)
    intent.putExtra("SEARCH_TEXT", data.searchText)
    intent.putExtra("CHAT", data.chat)
    // The search text is sent a second time as the card number only when the chat's participant
    // does not contain it; for example, participant "A" with search text "8600" sends the extra,
    // while participant "A 8600" does not.
    if (!data.chat.participant.contains(data.searchText)) {
        intent.putExtra("EXTRA_CARD_NUMBER", data.searchText)
    }
    if (data.isDebt) {
        intent.putExtra("FROM_DEBT_NEW", true)
    }
    if (data.isRequest) {
        intent.putExtra("REQUEST_MONEY", true)
    }
    // An account id of 0 is treated the same as null, so no ACCOUNT_ID extra is sent in either
    // case.
    data.accountId?.takeIf { it != 0L }?.let { intent.putExtra("ACCOUNT_ID", it) }
    startActivity(intent)
}

fun Activity.showTransferResult(result: PaymentRequest4) {
    PaymentRouter.routeAction(this, result)
}

/**
 * serviceId.toLong throws NumberFormatException for non-numeric text, while an apiVersion that is
 * not an integer only turns into a null timestamp.
 */
fun Activity.openPayWithCards(serviceId: String, cardTypes: List<String>, cardId: Long,
                              apiVersion: String, favoritePermission: Boolean) {
    startActivity(
        PayActivity.newServiceIntent(this, serviceId = serviceId.toLong(), image = null, cardTypes = cardTypes,
            version = null, timestamp = apiVersion.toIntOrNull(), accountId = cardId, hasFavoritePermission = favoritePermission)
    )
}

fun Activity.openWebTicket(ticketId: Long) {
    startActivity(WebTicketActivity.createIntent(this, ticketId))
}

/**
 * The service and coordinates travel under the "INDOOR", "LAT" and "LONG" keys, which the payment
 * screen must read with matching types.
 */
fun Activity.openIndoorPayment(indoor: IndoorPayData) {
    val indoorPaymentActivity = Intent(this, IndoorPaymentActivity::class.java)
    indoorPaymentActivity.putExtra("INDOOR", indoor.service)
    indoorPaymentActivity.putExtra("LAT", indoor.latitude)
    indoorPaymentActivity.putExtra("LONG", indoor.longitude)
    startActivity(indoorPaymentActivity)
}

/**
 * Positional arguments in order: id, image, cardTypes, version, apiVersion, with no account.
 */
fun Activity.openPayForMerchant(merchant: ServiceMerchant) {
    startActivity(PayActivity.newServiceIntent(this, merchant.id, merchant.image, merchant.cardTypes, merchant.version, merchant.apiVersion))
}

/**
 * The new-root intent is added first, but if the launching intent has no SHARE_INTENT extra the
 * function returns before anything starts, and this activity stays open.
 */
fun Activity.openShareIntent() {
    val builder = TaskStackBuilder
        .create(this)
        .addNextIntent(NavigationIntents.createNewRootIntent(this))
    val shareIntent = intent?.getParcelableExtra<Intent>("SHARE_INTENT") ?: return
    builder.addNextIntent(shareIntent).startActivities()
    // overridePendingTransition(0, 0) turns off the switch animation so the hand-over from this
    // screen is not visible before it finishes.
    overridePendingTransition(0, 0)
    finish()
}

/**
 * Builds the same rows and confirmation intent as openInvoiceConfirmation: amount, commission only
 * above zero, then each item as text.
 */
fun Activity.openVoiceInvoiceConfirmation(invoiceData: Invoice) {
    val type = ElementType.INPUT_AMOUNT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            keyLabel = getString(R.string.amount),
            valueLabel = "${invoiceData.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            element = type
        )
    )

    if (invoiceData.commission > BigDecimal.ZERO) {
        infoList.add(
            AdditionalInfo(
                keyLabel = getString(R.string.commission),
                valueLabel = "${invoiceData.commission.formatDecimal()} ${getString(R.string.currency_name)}",
                element = type
            )
        )
    }

    for (item in invoiceData.items) {
        infoList.add(AdditionalInfo(keyLabel = item.key, valueLabel = item.value, element = ElementType.INPUT_TEXT))
    }

    startActivity(
        PaymentConfirmationNavigator.createConfirmationIntent(
            activity = this,
            amount = invoiceData.amount,
            items = infoList,
            invoiceId = invoiceData.invoiceId,
            serviceName = invoiceData.serviceName,
            serviceId = invoiceData.serviceId,
            description = "",
        )
    )
}

/**
 * Opens the payment form with no account and default permission flags.
 */
fun Activity.openPayForService(
    id: Long,
    image: String,
    cardType: List<String>,
    version: Long?,
    apiVersion: Int?
) {
    startActivity(
        PayActivity.newServiceIntent(
            this,
            serviceId = id,
            image = image,
            cardTypes = cardType,
            version = version,
            timestamp = apiVersion
        )
    )
}

/**
 * One target is chosen: the clear-task root when openMain is true, otherwise the SHARE_INTENT
 * extra of the launching intent.
 */
fun Activity.openMainOrShared(openMain: Boolean) {
    val target: Intent
    if (openMain) {
        target = NavigationIntents.createClearTaskIntent(this)
    } else {
        // With no shared intent present, the function returns before finish, so this activity
        // stays open.
        target = intent?.getParcelableExtra<Intent>("SHARE_INTENT") ?: return
    }
    startActivity(target)
    finish()
}

fun Activity.openTransferMessage(chatId: Long) {
    startActivity(TransferMessageActivity.newIntent(this, chatId.toString()))
}

/**
 * Card types are passed as null; the account id goes through the named argument.
 */
fun Activity.openPayWithIds(serviceId: Long, accountId: Long, image: String, version: Long?, apiVersion: Int?) {
    startActivity(PayActivity.newServiceIntent(this, serviceId, image, null, version, apiVersion, accountId = accountId))
}

/**
 * Declared on Context; the widget refresh is queued before the restart, and the router starts at
 * the root of a new, empty task.
 */
fun Context.restartApp(fromWidget: Boolean = false) {
    WidgetUpdateWorker.enqueueAll(this)
    val intent = if (fromWidget) MainRouterActivity.createWidgetServiceIntent(this, null) else Intent(this, MainRouterActivity::class.java)
    // Assigning flags replaces any flags the widget factory set on the intent, rather than adding
    // to them.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

fun Activity.navigateMyHomeAddPayment(homeId: Long) {
    startActivity(ServiceActivity.createHomeIntent(this, homeId))
}

fun Activity.openServiceById(id: Long) {
    startActivity(ServiceActivity.createAccountIntent(this, id))
}

/**
 * The account text is parsed with toLongOrNull, so text like "12a" sends a null accountId instead
 * of throwing.
 */
fun Context.openPayForAccount(serviceId: Long, account: String) {
    startActivity(PayActivity.newServiceIntent(this, serviceId, null, null, null, null, accountId = account.toLongOrNull()))
}

/**
 * Returns RESULT_OK with "ID" and "TEXT" extras and then finishes, so the result reaches whichever
 * screen started this one for a result.
 */
fun Activity.finishWithResult(id: Long, text: String) {
    setResult(Activity.RESULT_OK, Intent().putExtra("ID", id).putExtra("TEXT", text))
    finish()
}

/**
 * toInt keeps only the low 32 bits of the Long, so ids beyond the Int range arrive changed; the
 * third argument is false, unlike openServiceByType.
 */
fun Activity.openServiceCategory(categoryId: Long) {
    startActivity(ServiceActivity.createCategoryIntent(this, categoryId.toInt(), false))
}

fun Activity.finishWithOk() {
    setResult(Activity.RESULT_OK, Intent())
    finish()
}

/**
 * Only INDOOR and SERVICE items with a non-null form open anything; all other types and null forms
 * return without navigating.
 */
fun Activity.openForm(item: RepeatPaymentDetails) {
    when (item.type) {
        RepeatType.INDOOR -> {
            // The service is cast with as, so a service whose class does not match the type throws
            // ClassCastException; form!! is needed because the property cannot be smart-cast after
            // the null check. Null indoor card types become an empty list.
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormWithReturnIntent(
                        context = this,
                        cardTypes = (item.service as IndoorService).cardTypes ?: arrayListOf(),
                        merchantId = (item.service as IndoorService).id.toLong(),
                        merchantImage = (item.service as IndoorService).image,
                        form = item.form!!
                    )
                )
            }
        }

        // The SERVICE form also forwards the favourite and my-home permissions, null counting as
        // false, plus autoPayScheduleAvailable, which openLocationForm does not pass.
        RepeatType.SERVICE -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormWithReturnIntent(
                        context = this,
                        cardTypes = (item.service as ServiceMerchant).cardTypes,
                        merchantId = (item.service as ServiceMerchant).id,
                        merchantImage = (item.service as ServiceMerchant).image,
                        form = item.form!!,
                        hideFavoriteBadge = (item.service as ServiceMerchant).favoritePermission ?: false,
                        myHomePermission = (item.service as ServiceMerchant).myHomePermission ?: false,
                        autoPayave = (item.service as ServiceMerchant).autoPayScheduleAvailable
                    )
                )
            }
        }

        else -> {

        }
    }
}

fun Activity.openPickCardType() {
    startActivity(Intent(this, PickCardTypeActivity::class.java))
}

/**
 * Blank parts are dropped and the rest joined with a newline: title "A" with text " " shares just
 * "A", and when both are blank nothing is shared.
 */
fun Activity.shareText(title: String?, text: String?) {
    val shareText = listOfNotNull(
        if (title.isNullOrBlank()) null else title,
        if (text.isNullOrBlank()) null else text
    ).joinToString("\n")
    if (shareText.isBlank()) {
        return
    }
    // The chooser is created with a null title, and runCatching hides a start failure.
    runCatching {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(intent, null))
    }
}

fun Context.openPickLoyaltyCardType() {
    startActivity(Intent(this, PickLoyaltyCardTypeActivity::class.java))
}

/**
 * needOpenLast selects the offline intent; otherwise a bare explicit intent opens the reader.
 */
fun Context.openQrReader(needOpenLast: Boolean) {
    val intent = if (needOpenLast) {
        QRReaderActivity.newOfflineIntent(this)
    } else {
        Intent(this, QRReaderActivity::class.java)
    }
    startActivity(intent)
}

/**
 * Uses the same BIOMETRIC_WEAK check as canUseBiometric; when biometrics are unavailable,
 * onFallback runs right away and no prompt is shown.
 */
fun FragmentActivity.authenticateWithBiometric(
    onSuccess: () -> Unit,
    onFallback: () -> Unit,
    onFailure: () -> Unit
) {
    if (BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    ) {
        val helper = BiometricPromptUtils
        val activity = this
        helper.createBiometricPrompt(activity, object : BiometricAuthListener {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            // onFailure runs on each call of this method, so it can run more than once while the
            // prompt stays open.
            override fun onAuthenticationFailed() {
                onFailure()
            }

            // Errors other than the two cancel codes route to onFallback; a cancel calls none of
            // the three callbacks.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Cancelling by the user is not treated as an error.
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON && errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                    onFallback()
                }
            }
        }).authenticate(helper.createPromptInfo(activity))
        return
    }
    onFallback()
}

fun Activity.openAutoPaymentService(merchant: ServiceMerchant) {
    startActivity(AutoPaymentServiceActivity.createIntent(this, merchant))
}

fun Activity.openQrReader(id: Long) {
    startActivity(QRReaderActivity.newIntent(id, this))
}

/**
 * Builds a status dialog from the event: a details button only when a payment id exists, and a
 * state chosen from the status text.
 */
fun FragmentActivity.showPaymentStatusDialog(clickPassData: ClickPassEvent) {
    val buttons = ArrayList<PaymentButton2>()
    if (clickPassData.paymentId != null) {
        buttons.add(PaymentButton2.PaymentDetailsButton())
    }
    // Status "2" means success and "1" means processing; any other value, null included, shows the
    // error state.
    val (contentState, dialogText) = when (clickPassData.paymentStatus) {
        "2" -> UiState.SUCCESS to getString(R.string.click_pass_popups_success_message)
        "1" -> UiState.LOADING to getString(R.string.click_pass_popups_processing_title)
        else -> UiState.ERROR to getString(R.string.click_pass_popups_error_title)
    }
    // Only the error state shows paymentStatusNote as the sub text; the other states get an empty
    // string.
    val dialogSubText = if (contentState == UiState.ERROR) clickPassData.paymentStatusNote else ""
    val dialog = PaymentStatusDialog.newInstance(
        contentState,
        dialogSubText,
        clickPassData.amount.formatDecimal(),
        getString(R.string.currency_name),
        buttons,
        title = dialogText,
        serviceName = clickPassData.serviceName,
        serviceLogo = clickPassData.image
    )
    // Dismiss and cancel close the activity only in the success state, so processing and error
    // leave the caller open.
    dialog.listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onDismiss() {
            if (contentState == UiState.SUCCESS) {
                this@showPaymentStatusDialog.finish()
            }
        }

        // The details button dismisses the dialog first and then opens the report only when a
        // payment id exists; other button actions are ignored.
        override fun onPaymentResult(action: PaymentButton) {
            if (action is PaymentButton.PaymentDetailsButton) {
                dialog.dismiss()
                clickPassData.paymentId?.let { paymentId ->
                    this@showPaymentStatusDialog.openReportDetails(paymentId)
                }
            }
        }

        override fun onCancel() {
            dialog.dismiss()
            if (contentState == UiState.SUCCESS) {
                this@showPaymentStatusDialog.finish()
            }
        }
    })
    dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
}

fun Activity.openAutoPayForService(merchant: ServiceMerchant) {
    startActivity(
        PayActivity.newAutoPayIntent(
            this,
            autoPayType = AutoPayType.BY_SCHEDULE,
            cardType = merchant.cardTypes,
            serviceId = merchant.id,
            image = merchant.image,
            version = merchant.version, apiVersion = merchant.apiVersion
        )
    )
}

fun Activity.openQrScanner() {
    startActivity(Intent(this, QRReaderActivity::class.java))
}

/**
 * The tag lookup skips a second dialog when one with this tag is already in the fragment manager;
 * a null reason becomes an empty string.
 */
fun FragmentActivity.showIdentificationRequired(reason: String?) {
    if (supportFragmentManager.findFragmentByTag(IdentificationRequiredDialog::class.java.name) != null) {
        return
    }
    val dialog = IdentificationRequiredDialog.newInstance(reason.orEmpty())
    dialog.setConfirmListener(object : IdentificationRequiredDialog.OnConfirmListener {
        // Confirming opens the identification status screen with a bare intent and no source.
        override fun onConfirm() {
            val intent = Intent(this@showIdentificationRequired, IdentificationStatusActivity::class.java)
            startActivity(intent)
        }
    })
    dialog.show(supportFragmentManager, IdentificationRequiredDialog::class.java.name)
}

/** Identification alert of the mini-app list: the dialog of [showIdentificationRequired] with the given message. */
fun FragmentActivity.showIdentificationAlert(message: String) {
    showIdentificationRequired(message)
}

/** The offline mini-app shortcuts: the Click Pass pin entry, the Humo Pay pin entry and the offline QR reader. */
fun Activity.navigateToClickPassOffline() {
    ComposeNavigator.startClickPassPinEntry(this, allowBack = true)
}

/**
 * allowBack is true and the initial biometric step is off, the same pin-entry options
 * openEnabledScreen uses.
 */
fun Activity.navigateToHumoPayOffline() {
    startActivity(ComposeNavigator.createHumoPayPinEntryIntent(this, allowBack = true, requireInitialBiometrics = false))
}

fun Activity.navigateToQrScannerOffline() {
    startActivity(QRReaderActivity.newOfflineIntent(this))
}

/**
 * A null cardId is forwarded to the transfer screen, which decides the starting card.
 */
fun Activity.openBetweenMyCardsTransfer(cardId: Long? = null) {
    startActivity(BetweenMyCardTransferActivity.newIntent(this, cardId))
}

fun Context.openQrReaderScreen() {
    startActivity(Intent(this, QRReaderActivity::class.java))
}

/**
 * The reports and check-payment buttons are always added; the status code picks the state and the
 * default title.
 */
fun FragmentActivity.showTransferStatusDialog(
    status: Int?,
    title: String?,
    amount: BigDecimal,
    receiverId: Long?,
    transferId: Long?,
    paymentId: Long?,
    receiverName: String?,
    serviceName: String?,
    serviceLogo: String?,
    onCheckStatus: () -> Unit
) {
    val buttons = ArrayList<PaymentButton2>()
    buttons.add(PaymentButton2.ReportsButton())
    buttons.add(PaymentButton2.CheckPaymentButton())
    // Status 2 means success and 1 means processing; any other value, null included, is the error
    // state. A non-null title replaces the status text.
    val (contentState, statusText) = when (status) {
        2 -> Pair(UiState.SUCCESS, getString(R.string.transfer_status_success))
        1 -> Pair(UiState.LOADING, getString(R.string.transfer_status_processing))
        else -> Pair(UiState.ERROR, getString(R.string.transfer_status_error))
    }
    val dialog = PaymentStatusDialog.newInstance(
        contentState,
        subText = receiverName.orEmpty(),
        subAmountText = amount.formatDecimal(),
        subAmountAbbrText = getString(R.string.currency_name),
        buttons = buttons,
        title = title ?: statusText,
        serviceName = serviceName,
        serviceLogo = serviceLogo,
        chatId = receiverId
    )
    // Chat and reports open through startWithRoot, which finishes this activity; receiverId was
    // passed as the dialog's chatId.
    dialog.listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onChatOpen(chatId: Long) {
            val activity = this@showTransferStatusDialog
            activity.startWithRoot(TransferMessageActivity.newChatIntent(activity, chatId.toString()))
        }

        override fun onPaymentResult(action: PaymentButton) {
            if (action == PaymentButton.ReportsButton) {
                val activity = this@showTransferStatusDialog
                activity.startWithRoot(Intent(activity, ReportsActivity::class.java))
                return
            }
            // The check button acts only when paymentId is not null: it shows the loader, calls
            // onCheckStatus and then hides itself, so it can be used once per dialog.
            if (action == PaymentButton.CheckPaymentButton && paymentId != null) {
                dialog.setLoading(true)
                onCheckStatus()
                dialog.setCheckPaymentButtonShown(false)
            }
        }

        // Both cancel and dismiss go through openMainAndFinish, so closing the dialog in either
        // way leaves this screen for the root.
        override fun onCancel() {
            this@showTransferStatusDialog.openMainAndFinish()
        }

        override fun onDismiss() {
            this@showTransferStatusDialog.openMainAndFinish()
        }
    })
    dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
}

/**
 * Same branching as openForm, but the SERVICE form gets no auto-pay schedule argument; permissions
 * compared with == true treat null as false.
 */
fun Activity.openLocationForm(item: RepeatPaymentDetails) {
    when (item.type) {
        RepeatType.INDOOR -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormWithReturnIntent(
                        context = this,
                        cardTypes = (item.service as IndoorService).cardTypes ?: arrayListOf(),
                        merchantId = (item.service as IndoorService).id.toLong(),
                        merchantImage = (item.service as IndoorService).image,
                        form = item.form!!
                    )
                )
            }
        }

        RepeatType.SERVICE -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormWithReturnIntent(
                        context = this,
                        cardTypes = (item.service as ServiceMerchant).cardTypes,
                        merchantId = (item.service as ServiceMerchant).id,
                        merchantImage = (item.service as ServiceMerchant).image,
                        form = item.form!!,
                        hideFavoriteBadge = (item.service as ServiceMerchant).favoritePermission == true,
                        myHomePermission = (item.service as ServiceMerchant).myHomePermission == true
                    )
                )
            }
        }

        else -> {

        }
    }
}

/**
 * Any IdentificationStatusDialog already shown under this tag is dismissed first, so only one
 * stays visible; a null reason falls back to the default description.
 */
fun FragmentActivity.openIdentificationStatusDialog(reason: String?) {
    val currentDialog = supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name) as? IdentificationStatusDialog
    currentDialog?.dismiss()

    val dialog = IdentificationStatusDialog.newInstance(
        state = StatusMode.ERROR,
        mainTitle = getString(R.string.identification_error_title),
        subTitle = reason ?: getString(R.string.identification_error_description),
        primaryButtonTitle = getString(R.string.identification_error_confirm)
    )
    // The primary button only closes the dialog, while skip leaves for the root through
    // openMainAndFinish.
    dialog.listener = (object : IdentificationStatusDialog.StatusActionListener {
        override fun onPrimaryAction() {
            dialog.dismiss()
        }

        override fun onSkipAction() {
            openMainAndFinish()
        }

        override fun onDismiss() = Unit
    })
    dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
}

/**
 * The add-card screen gets the activate_your_wallet string as its title along with the card
 * number, expiry and type.
 */
fun Activity.openAddCard(number: String, expDate: String, cardType: String) {
    startActivity(AddCardActivity.createCardIntent(this, getString(R.string.activate_your_wallet), number, expDate, cardType))
}

fun Activity.openReportDetails(paymentId: Long) {
    startActivity(ReportDetailsActivity.newIntent(this, paymentId))
}

/**
 * Unlike the error and success dialogs, no existing dialog with this tag is dismissed first and no
 * listener is set; the dialog cannot be cancelled.
 */
fun FragmentActivity.openEnabledScreenProcess() {
    IdentificationStatusDialog.newInstance(
        state = StatusMode.PROCESS,
        mainTitle = getString(R.string.identification_process_title),
        subTitle = getString(R.string.identification_process_description),
        isCancelable = false,
    ).show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
}

fun Activity.openMyCardsScreen() {
    ComposeNavigator.startMyCards(this, false)
}

fun Activity.openReportDetails(report: PaymentItem) {
    startActivity(ReportDetailsActivity.createIntent(this, report))
}

/**
 * The success dialog cannot be cancelled, so the primary button, which leaves through
 * openMainAndFinish, is the way out.
 */
fun FragmentActivity.showIdentificationSuccess() {
    val currentDialog = supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name) as? IdentificationStatusDialog
    currentDialog?.dismiss()

    val dialog = IdentificationStatusDialog.newInstance(
        state = StatusMode.SUCCESS,
        mainTitle = getString(R.string.identification_success_title),
        primaryButtonTitle = getString(R.string.identification_success_confirm),
        isCancelable = false
    )
    dialog.listener = (object : IdentificationStatusDialog.StatusActionListener {
        override fun onPrimaryAction() {
            openMainAndFinish()
        }

        override fun onDismiss() = Unit
    })
    dialog.show(supportFragmentManager, IdentificationStatusDialog::class.java.name)
}

/**
 * The category value 18, the id and true are passed as they stand to createCategoryAccountIntent.
 */
fun Activity.openService(id: Long) {
    startActivity(ServiceActivity.createCategoryAccountIntent(this, 18, id, true))
}

fun Activity.openReports() {
    startActivity(ReportsActivity.accountIntent(this))
}

/**
 * Shares the share_app_text string as plain text through a chooser with no title; runCatching
 * hides a start failure.
 */
fun Activity.shareApp() {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text))
    intent.type = "text/plain"
    runCatching {
        startActivity(Intent.createChooser(intent, null))
    }
}

fun Activity.openClickRadarDevice() {
    startActivity(Intent(this, ClickRadarDeviceActivity::class.java))
}

fun Activity.openReports(accountId: Long) {
    startActivity(ReportsActivity.accountIntent(this, accountId))
}

/**
 * The pin is handed to PinEncodeWorker.enqueue with applicationContext rather than the activity
 * itself.
 */
fun Activity.encodePin(pin: String) {
    PinEncodeWorker.enqueue(applicationContext, pin)
}

/**
 * needOpenLast goes to the compose pin flow through ComposeNavigator; otherwise the fast payment
 * activity opens with a bare intent.
 */
fun Activity.openFastPayment(needOpenLast: Boolean) {
    if (needOpenLast) {
        ComposeNavigator.startClickPass(this)
        return
    }
    startActivity(Intent(this, FastPaymentActivity::class.java))
}

fun Activity.openReportsWithFilter(query: String, accountId: Long) {
    startActivity(ReportsActivity.accountIntent(this, accountId))
}

fun Activity.updateWidgets() {
    WidgetUpdateWorker.enqueueAll(this)
}

/**
 * Declared on Context; the pin-entry intent is started as built, with no flags added.
 */
fun Context.openEnabledScreen() {
    val intent = ComposeNavigator.createClickPassPinEntryIntent(this, allowBack = true, requireInitialBiometrics = false)
    startActivity(intent)
}

/**
 * The coordinates become Float, which keeps about seven significant digits, so 41.311081 arrives
 * as about 41.31108.
 */
fun Activity.openNearbyMap(latitude: Double?, longitude: Double?) {
    ComposeNavigator.startSearch(this, latitude?.toFloat(), longitude?.toFloat())
}

/**
 * The widgets are refreshed and the result is set to CANCELED with the result intent from
 * AddWidgetItemActivity before the screen finishes.
 */
fun Activity.cancelWidgetSetup() {
    WidgetUpdateWorker.enqueueAll(this)
    setResult(Activity.RESULT_CANCELED, AddWidgetItemActivity.newResultIntent())
    finish()
}

/**
 * needOpenLast takes the compose flow, with Back allowed only for shared data; otherwise shared
 * data gets the bare activity and other callers the factory intent. Every branch then finishes the
 * caller.
 */
fun Activity.openFastPaymentSettings(needOpenLast: Boolean, fromShareData: Boolean) {
    if (needOpenLast) {
        ComposeNavigator.startClickPass(this, allowBack = fromShareData)
    } else if (fromShareData) {
        startActivity(Intent(this, FastPaymentActivity::class.java))
    } else {
        startActivity(FastPaymentActivity.createIntent(this))
    }
    finish()
}

fun Activity.openStories(storyId: Long) {
    startActivity(DetailStoriesActivity.createStoryIntent(this, storyId))
}

/**
 * Same pin-entry intent as openEnabledScreen, but NEW_TASK with CLEAR_TASK makes it the only
 * screen in a fresh task.
 */
fun Activity.openEnabledScreenAsNewTask() {
    val intent = ComposeNavigator.createClickPassPinEntryIntent(this, allowBack = true, requireInitialBiometrics = false)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/**
 * The settings action is given as a plain string; any exception from startActivity, such as no
 * handler on the device, is swallowed.
 */
fun Activity.openVpnSettings() {
    val intent = Intent("android.net.vpn.SETTINGS")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
        startActivity(intent)
    } catch (e: Exception) {
        // ignore
    }
}

/** A new auto payment triggered by an event (e.g. a low balance) for the merchant. */
fun Activity.navigateToAutoPayEvent(merchant: ServiceMerchant) {
    startActivity(
        PayActivity.newAutoPayIntent(
            this,
            autoPayType = AutoPayType.BY_EVENT,
            cardType = merchant.cardTypes,
            serviceId = merchant.id,
            image = merchant.image,
            version = merchant.version, apiVersion = merchant.apiVersion
        )
    )
}

/** The merchant's payment form opened to save it as a favourite. */
fun Activity.navigateToPayFavoriteAddMode(merchant: ServiceMerchant) {
    startActivity(
        PayActivity.newServiceIntent(
            this, merchant.id, merchant.image, merchant.cardTypes, merchant.version, merchant.apiVersion,
            hasFavoritePermission = true
        )
    )
}

/** The service's payment form opened to add it to the "my home" account. */
fun Activity.navigateToPayMyHomeAddMode(myHomeId: Long, serviceId: Long, image: String, version: Long?, apiVersion: Int?) {
    startActivity(
        PayActivity.newServiceIntent(
            this, serviceId, image, null, version, apiVersion,
            accountId = myHomeId, hasMyHomePermission = true
        )
    )
}

/** Pays the service named by a scanned QR element. */
fun Activity.navigateBarcodeManager(element: uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement) {
    (element.service as? ServiceMerchant)?.let { m ->
        // The service's form, when the answer holds one (its fields filled), opens as the QR route opens it.
        val form = element.form
        // With a form, permission flags that are null count as false and the form screen gets the
        // merchant's card types and logo; without one, the plain service intent is marked
        // isFromQr.
        startActivity(if (form != null) PayActivity.newFormWithReturnIntent(activity = this, types = m.cardTypes,
            serviceId = m.id, logoUrl = m.image, form = form, isFavorite = m.favoritePermission ?: false,
            isMyHome = m.myHomePermission ?: false, isAutoScheduleAvailable = m.autoPayScheduleAvailable)
        else PayActivity.newServiceIntent(this, m.id, m.image, m.cardTypes, m.version, m.apiVersion, isFromQr = true))
        return
    }
    // When the service is not a ServiceMerchant, a ServiceConfirm is tried; if it is neither,
    // PayActivity still starts with service id 0 and a null image and card type.
    val service = element.service as? uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
    startActivity(
        PayActivity.newServiceIntent(
            this, service?.id ?: 0L, service?.image, service?.cardType, null, null,
            isFromQr = true
        )
    )
}

/** Widget setup done: the widgets are refreshed and the picker closes with OK. */
fun Activity.updateWidgetAndFinish() {
    WidgetUpdateWorker.enqueueAll(this)
    setResult(Activity.RESULT_OK)
    finish()
}

/** The offline payment (by USSD) of a service: its form from the offline templates. */
fun Activity.navigateToPayOffline(serviceId: Int, image: String) {
    // The Int service id is widened to Long for the offline intent.
    startActivity(uz.click.evo.ui.pay.PayActivity.newOfflineIntent(this, serviceId.toLong(), image))
}
