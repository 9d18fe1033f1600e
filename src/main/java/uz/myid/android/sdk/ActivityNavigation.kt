package uz.myid.android.sdk

import androidx.core.app.TaskStackBuilder



import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.remote.response.services.form.UpdateListener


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
    startActivity(CreateWalletActivity.newIntent(this, addWallet))
}

fun Activity.openTransferHistory(fromWidget: Boolean) {
    startActivity(
        if (fromWidget) TransferHistoryActivity.newWidgetIntent(this)
        else Intent(this, TransferHistoryActivity::class.java)
    )
}

fun Activity.openCompose() {
    val intent = Intent(this, ComposeActivity::class.java)
    intent.putExtra("start_destination", DemoRootNavRoute)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

fun Activity.openTransferHistoryForAccount(accountId: Long?) {
    startActivity(TransferHistoryActivity.newIntent(this, accountId))
}

fun Activity.openFaceVerification(documentNumber: String, birthDate: String, isRequired: Boolean) {
    startActivity(FaceVerificationActivity.newIntent(this, documentNumber, birthDate, isRequired))
}

fun Activity.openTransferChat(chat: TransferChat) {
    val intent = Intent(this, TransferMessageWrapperActivity::class.java)
    intent.putExtra("CHAT", chat)
    startActivity(intent)
}

fun Activity.openFavorites() {
    startActivity(Intent(this, FavoritesActivity::class.java))
}

fun Activity.openTicketTashtrans(ticket: TashtransTicket, orderOrBalanceId: String) {
    val rootIntent = NavigationIntents.createClearTaskIntent(this)
    val ticketIntent = TicketTashtransActivity.newIntent(this, ticket, orderOrBalanceId)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ticketIntent)
        .startActivities()
}

fun Activity.openServices() {
    startActivity(ServiceActivity.servicesIntent(this))
}

fun Activity.openUrl(type: String, id: String?, key: String?, url: String?, skey: String?, isPhysical: String?, serviceTransId: String?, cardId: Boolean) {
    startActivity(WebPartActivity.newIntent(this, type, id, key, url, skey, isPhysical, serviceTransId, cardId))
}

fun Context.openClickPassHome() {
    startActivity(ComposeNavigator.createClickPassHomeIntent(this, false, true))
}

fun Activity.openTransferChatById(chatId: Long) {
    startActivity(TransferMessageWrapperActivity.newIntent(this, chatId.toString()))
}

fun Activity.openHumoPay(fromWidget: Boolean) {
    if (fromWidget) {
        startActivity(Intent(this, HumoPayActivity::class.java))
    } else {
        startActivity(HumoPayActivity.newIntent(this))
    }
    finish()
}

fun Activity.openTransferChatWithText(chat: TransferChat, searchText: String, cardNumber: String) {
    startActivity(TransferMessageWrapperActivity.newChatIntent(this, chat, searchText, cardNumber, null))
}

fun Activity.openIdentificationStatus() {
    startActivity(Intent(this, IdentificationStatusActivity::class.java))
}

fun Context.openGooglePlay() {
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")))
    }
}

fun Activity.openIdentificationStatus(source: String) {
    startActivity(IdentificationStatusActivity.newIntent(this, source))
}

fun Activity.openWalletTariffInfo() {
    startActivity(WalletTariffInfoActivity.newIntent(this))
}

fun Activity.openIndoorScreen(type: IndoorScreenType) {
    val screenClass = when (type) {
        IndoorScreenType.BigCashback -> BigCashBackActivity::class.java
        IndoorScreenType.BigcashbackIndoor -> BigcashbackIndoorActivity::class.java
        IndoorScreenType.Indoor -> IndoorActivity::class.java
    }
    val intent = Intent(this, screenClass)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
}

fun Activity.openWidgetSettings() {
    ComposeNavigator.startWidgetsSettings(this)
}

fun Context.openLoyaltyCardInfo(cardId: String, isMyCard: Boolean) {
    startActivity(LoyaltyCardInfoActivity.newIntent(this, cardId, isMyCard))
}

fun Activity.goBack() {
    if (this is BaseActivity) {
        onBackPressedDispatcher.onBackPressed()
        return
    }
    onBackPressed()
}

fun Context.openLoyaltyCards(sendData: Boolean) {
    startActivity(
        MyCardsLoyaltyActivity.newIntent(this, fromShareData = sendData),
    )
}

fun Activity.openLink(url: String) {
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

fun Activity.openMainRouter() {
    startActivity(Intent(this, MainRouterActivity::class.java))
    finish()
}

fun Activity.openActivateWallet(accountId: Long) {
    startActivity(ActivateWalletActivity.newIntent(this, accountId, false))
}

fun Activity.openCreateWalletWithBack() {
    val rootIntent = NavigationIntents.createClearTaskIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(
            CreateWalletActivity.newIntent(
                this,
                addWallet = false
            )
        )
        .startActivities()
}

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

fun Activity.openReportsFromRoot(accountId: Long?) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ComposeNavigator.createReportsIntent(this, accountId))
        .startActivities()
    finish()
}

fun Activity.openCallPhone(phone: String) {
    runCatching {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }
}

fun Activity.openReportDetailsFromRoot(paymentId: Long, accountId: Long?) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ComposeNavigator.createReportsIntent(this, accountId))
        .addNextIntent(ReportDetailsActivity.newIntent(this, paymentId))
        .startActivities()
    finish()
}

fun Activity.showPaymentResult(result: PaymentResult) {
    PaymentResultNavigator.showResult(this, result, onClose = { finish() })
}

fun Activity.openReportDetailsFromRoot(report: PaymentReport) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportDetailsActivity.newReportIntent(this, report))
        .startActivities()
    finish()
}

fun Activity.openDeepLink(url: String) {
    DeepLinkHelper.openLink(this, url)
}

fun Activity.openInAppBrowser(url: String) {
    InAppBrowser.open(this, url)
}

fun Activity.openReportsActivity() {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(ReportsActivity.newIntent(this))
        .startActivities()
    this.finish()
}

fun Activity.openWebTicketFromRoot(ticketId: Long) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(WebTicketActivity.newIntent(this, ticketId))
        .startActivities()
    finish()
}

fun Activity.openLinkIfPresent(url: String?) {
    if (!url.isNullOrEmpty()) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}

fun Activity.openMainWithWidgetUpdate() {
    WidgetUpdateWorker.enqueueAll(this)
    startActivity(NavigationIntents.createClearTaskIntent(this))
}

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

fun Activity.openServiceByType(typeId: Int) {
    startActivity(ServiceActivity.serviceByTypeIntent(this, typeId, true))
}

fun Activity.openCheckout(baseUrl: String, checkoutId: String, accountId: Long) {
    val checkoutQuery = "?checkoutId=$checkoutId"
    val accountQuery = "&accountId=$accountId"
    val url = baseUrl + checkoutQuery + accountQuery
    DeepLinkHelper.openLink(this, prepareUrl(url))
}

fun Activity.openServiceDetails(serviceId: Long) {
    startActivity(ComposeNavigator.createMyCardInfoWrapperIntent(this, serviceId))
}

fun Activity.openVerifyAppsSettings() {
    val intent = Intent()
    intent.component = ComponentName(
        "com.google.android.gms",
        "com.google.android.gms.security.settings.VerifyAppsSettingsActivity"
    )
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(this, CoreStrings.verify_apps_open_error, Toast.LENGTH_LONG).show()
    }
}

fun Activity.openMainScreen() {
    ComposeNavigator.startMyCards(this, false)
}

fun Activity.openStoryFromNotification(storyId: String) {
    val id = storyId.toLongOrNull()
    if (id != null) {
        startActivity(DetailStoriesFromNotificationActivity.newIntent(this, id))
    }
}

fun Activity.openAccountConfirmation(paymentInfo: PaymentInfo) {
    val type = ElementType.INPUT_TEXT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            label = getString(R.string.amount),
            content = "${paymentInfo.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            type = type
        )
    )
    val commission = paymentInfo.commission
    if (commission != null) {
        infoList.add(AdditionalInfo(label = getString(R.string.commission), content = "${commission.formatDecimal()} ${getString(R.string.currency_name)}", type = type))
    }

    infoList.addAll(paymentInfo.accountDetails.map {
        AdditionalInfo(label = it.label, content = it.value, type = ElementType.INPUT_TEXT)
    })

    startActivity(
        PaymentConfirmationNavigator.createTransferIntent(
            context = this,
            amount = paymentInfo.amount,
            commission = paymentInfo.total,
            serviceId = paymentInfo.serviceId,
            accountId = paymentInfo.accountId,
            infoList = infoList,
            serviceName = paymentInfo.serviceName,
            paymentId = paymentInfo.paymentId,
            serviceLogo = paymentInfo.serviceLogo,
            cardTypes = paymentInfo.cardTypes.toTypedArray()
        )
    )
}

fun Activity.openInvoiceConfirmation(invoice: Invoice) {
    val type = ElementType.INPUT_AMOUNT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            label = getString(R.string.amount),
            content = "${invoice.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            type = type
        )
    )

    if (invoice.commission > BigDecimal.ZERO) {
        infoList.add(
            AdditionalInfo(
                label = getString(R.string.commission),
                content = "${invoice.commission.formatDecimal()} ${getString(R.string.currency_name)}",
                type = type
            )
        )
    }

    for (item in invoice.items) {
        infoList.add(AdditionalInfo(label = item.key, content = item.value, type = ElementType.INPUT_TEXT))
    }

    startActivity(
        PaymentConfirmationNavigator.createConfirmationIntent(
            context = this,
            paymentAmount = invoice.amount,
            infoList = infoList,
            invoiceId = invoice.invoiceId,
            payName = invoice.serviceName,
            serviceId = invoice.serviceId,
            image = invoice.image,
            cardTypes = invoice.cardTypes.toTypedArray(),
        )
    )
}

fun Activity.openMyQrCode(accountId: Long) {
    startActivity(MyQrCodeActivity.newIntent(this, accountId, true))
}

fun FragmentActivity.openReportDetailsWithBack(report: PaymentReport) {
    startWithRoot(ReportDetailsActivity.newReportIntent(this, report))
}

fun Activity.startWithRoot(intent: Intent) {
    val rootIntent = NavigationIntents.createRootIntent(this)
    TaskStackBuilder.create(this)
        .addNextIntent(rootIntent)
        .addNextIntent(intent)
        .startActivities()
    finish()
}

fun Activity.finishWithPaymentStatus(returnUrl: String?, paymentStatus: Int, paymentId: Long?) {
    if (!returnUrl.isNullOrBlank()) {
        DeepLinkHelper.openLinkWithParams(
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

fun Activity.openMainAndFinish() {
    startActivity(NavigationIntents.createClearTaskIntent(this))
    finish()
}

fun Activity.openDeepLinkStart() {
    DeepLinkHelper.openStartLink(this)
}

fun Activity.openNearbyIndoor(latitude: Double?, longitude: Double?) {
    ComposeNavigator.startNearbyIndoor(this, latitude, longitude)
}

fun Activity.openTransferFromResult(result: Any?) {
    val transferResult = result as? TransferResult ?: return
    when (transferResult.type) {
        ActionType2.TRANSFER_ACCOUNT -> {
            val accountId = transferResult.accountId ?: return
            val amount = transferResult.amount ?: return
            startActivity(BetweenMyCardTransferActivity.newAmountIntent(this, amount, accountId.toLong()))
        }

        ActionType2.CHAT -> {
            val transferChat = transferResult.transferChat ?: return
            val amount = transferResult.amount ?: return
            startActivity(TransferMessageWrapperActivity.newAmountIntent(this, amount, transferChat))
        }

        else -> {
        }
    }
}

fun Context.callPhone(phone: String) {
    val callIntent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null))
    try {
        startActivity(callIntent)
    } catch (se: SecurityException) {
    }
}

fun Activity.openOfflineMode(useCompose: Boolean) {
    if (useCompose) {
        ComposeNavigator.startOffline(this)
        return
    }
    val intent = Intent(this, OfflineMainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

fun FragmentActivity.fetchRequestResult(key: String, id: Long, callback: RequestCallback) {
    lifecycleScope.launch {
        RequestRepository.fetch(key, id.toString())
            .onSuccess { callback.onSuccess(it) }
            .onFailure { callback.onError() }
    }
}

fun Context.callPhone(countryCode: String, phone: String) {
    try {
        val number = PhoneNumberFormatter.format(countryCode, phone)
        startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
    } catch (se: SecurityException) {
    }
}

fun Activity.openPayScreen(payData: PayData) {
    startActivity(
        PayActivity.newServiceIntentWithDefaults(
            this,
            serviceId = payData.serviceId,
            image = payData.serviceLogo,
            cardTypes = payData.cardTypes,
            version = payData.version,
            apiVersion = payData.apiVersion,
            accountId = payData.accountId,
            hasFavoritePermission = payData.hasFavoritePermission == true,
            hasMyHomePermission = payData.hasMyHomePermission == true,
            availableAutoPayment = payData.availableAutoPayment == true,
            mainScreenOpened = payData.isBackToServicesEnabled,
            backgroundUrl = payData.banner
        )
    )
}

fun Activity.openPendingDeepLink() {
    DeepLinkHelper.openPendingLink(this)
}

// True when a weak (class 2) or stronger biometric is enrolled and usable.
fun FragmentActivity.canUseBiometric(): Boolean =
    BiometricManager.from(this)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

fun Activity.openPayWithExtras(extras: Bundle) {
    val intent = Intent(this, PayActivity::class.java)
    intent.putExtras(extras)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    finish()
}

fun Activity.openNotificationSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    )
}

// Only a ComposeActivity hosts the in-app update manager; other screens are ignored.
fun FragmentActivity.startAppUpdate(mode: UpdateLevel) {
    val activity = this as? ComposeActivity ?: return
    activity.updateManager.setListener(object : UpdateListener {
        override fun onUpdateDownloaded() {
            val updateRequested = activity.appPreferences.updateRequested
            if (updateRequested) {
                activity.updateManager.completeUpdate()
                return
            }
            activity.appPreferences.updateRequested = true
        }

        override fun onUpdateCancelled() {
            activity.finishAffinity()
        }
    })
    activity.updateManager.checkForUpdate(mode == UpdateLevel.IMMEDIATE)
}

fun Activity.openPayClearTop(extras: Bundle) {
    val intent = Intent(this, PayActivity::class.java)
    intent.putExtras(extras)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
    finish()
}

fun Activity.openNormalChat(data: TransferMessageData) {
    val intent = Intent(this, TransferMessageWrapperActivity::class.java)
    intent.putExtra("SEARCH_TEXT", data.searchText)
    intent.putExtra("CHAT", data.chat)
    if (!data.chat.participant.contains(data.searchText)) {
        intent.putExtra("EXTRA_CARD_NUMBER", data.searchText)
    }
    if (data.isDebt) {
        intent.putExtra("FROM_DEBT_NEW", true)
    }
    if (data.isRequest) {
        intent.putExtra("REQUEST_MONEY", true)
    }
    data.accountId?.takeIf { it != 0L }?.let { intent.putExtra("ACCOUNT_ID", it) }
    startActivity(intent)
}

fun Activity.showTransferResult(result: TransferResult) {
    PaymentResultNavigator.showResult(this, result)
}

fun Activity.openPayWithCards(serviceId: String, cardTypes: List<String>, cardId: Long,
                              apiVersion: String, favoritePermission: Boolean) {
    startActivity(
        PayActivity.newFavoriteIntentWithDefaults(this, serviceId = serviceId, activateAutoPayment = false,
            cardTypes = cardTypes, cardId = cardId, apiVersion = apiVersion, favoritePermission = favoritePermission,
            fromMerchantFavorites = true)
    )
}

fun Activity.openWebTicketActivity(ticketId: Long) {
    startActivity(WebTicketActivity.newIntent(this, ticketId))
}

fun Activity.openIndoorPayment(indoor: IndoorPayData) {
    val indoorPaymentActivity = Intent(this, IndoorPaymentActivity::class.java)
    indoorPaymentActivity.putExtra("INDOOR", indoor.indoor)
    indoorPaymentActivity.putExtra("LAT", indoor.latitude)
    indoorPaymentActivity.putExtra("LONG", indoor.longitude)
    startActivity(indoorPaymentActivity)
}

fun Activity.openPayForMerchant(merchant: ServiceMerchant) {
    startActivity(PayActivity.newMerchantIntent(this, merchant.id, merchant.image, merchant.version, merchant.apiVersion))
}

fun Activity.openShareIntent() {
    val builder = TaskStackBuilder
        .create(this)
        .addNextIntent(NavigationIntents.createNewRootIntent(this))
    val shareIntent = intent?.getParcelableExtra<Intent>("SHARE_INTENT") ?: return
    builder.addNextIntent(shareIntent).startActivities()
    overridePendingTransition(0, 0)
    finish()
}

fun Activity.openVoiceInvoiceConfirmation(invoiceData: InvoiceData) {
    val type = ElementType.INPUT_AMOUNT
    val infoList = ArrayList<AdditionalInfo>()
    infoList.add(
        AdditionalInfo(
            label = getString(R.string.amount),
            content = "${invoiceData.amount.formatDecimal()} ${getString(R.string.currency_name)}",
            type = type
        )
    )

    if (invoiceData.commission > BigDecimal.ZERO) {
        infoList.add(
            AdditionalInfo(
                label = getString(R.string.commission),
                content = "${invoiceData.commission.formatDecimal()} ${getString(R.string.currency_name)}",
                type = type
            )
        )
    }

    for (item in invoiceData.items) {
        infoList.add(AdditionalInfo(label = item.key, content = item.value, type = ElementType.INPUT_TEXT))
    }

    startActivity(
        PaymentConfirmationNavigator.createConfirmationIntent(
            context = this,
            paymentAmount = invoiceData.amount,
            infoList = infoList,
            invoiceId = invoiceData.invoiceId,
            payName = invoiceData.serviceName,
            serviceId = invoiceData.serviceId,
            image = invoiceData.image,
            cardTypes = invoiceData.cardTypes.toTypedArray(),
            fromVoiceAssistant = true,
        )
    )
}

fun Activity.openPayForService(
    id: Long,
    image: String,
    cardType: List<String>,
    version: Long?,
    apiVersion: Int?
) {
    startActivity(
        PayActivity.newServiceIntentWithDefaults(
            this,
            serviceId = id,
            image = image,
            cardTypes = cardType,
            version = version,
            apiVersion = apiVersion
        )
    )
}

fun Activity.openMainOrShared(openMain: Boolean) {
    val target: Intent
    if (openMain) {
        target = NavigationIntents.createClearTaskIntent(this)
    } else {
        target = intent?.getParcelableExtra<Intent>("SHARE_INTENT") ?: return
    }
    startActivity(target)
    finish()
}

fun Activity.openTransferMessage(chatId: Long) {
    startActivity(TransferMessageActivity.newIntent(this, chatId.toString()))
}

fun Activity.openPayWithIds(serviceId: Long, accountId: Long, image: String, version: Long?, apiVersion: Int?) {
    startActivity(PayActivity.newMyHomeIntent(this, serviceId, accountId, image, version, apiVersion))
}

fun Context.restartApp(fromWidget: Boolean = false) {
    WidgetUpdateWorker.enqueueAll(this)
    val intent = MainRouterActivity.newIntent(this, fromWidget)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

fun Activity.openServiceById(id: Long) {
    startActivity(ServiceActivity.serviceByIdIntent(this, id))
}

fun Context.openPayForAccount(serviceId: Long, account: String) {
    startActivity(PayActivity.newAccountIntent(this, serviceId, account))
}

fun Activity.finishWithResult(id: Long, text: String) {
    setResult(Activity.RESULT_OK, ResultIntentFactory.create(id, text))
    finish()
}

fun Activity.openServiceCategory(categoryId: Long) {
    startActivity(ServiceActivity.serviceCategoryIntent(this, categoryId))
}

fun Activity.finishWithOk() {
    setResult(Activity.RESULT_OK, Intent())
    finish()
}

fun Activity.openForm(item: RepeatPaymentDetails) {
    when (item.type) {
        RepeatType.INDOOR -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormIntent(
                        this,
                        cardTypes = (item.service as IndoorService).cardTypes ?: arrayListOf(),
                        serviceId = (item.service as IndoorService).id,
                        image = (item.service as IndoorService).image,
                        form = item.form!!
                    )
                )
            }
        }

        RepeatType.SERVICE -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormIntent(
                        this,
                        cardTypes = (item.service as ServiceMerchant).cardTypes,
                        serviceId = (item.service as ServiceMerchant).id,
                        image = (item.service as ServiceMerchant).image,
                        form = item.form!!,
                        favoritePermission = (item.service as ServiceMerchant).favoritePermission ?: false,
                        myHomePermission = (item.service as ServiceMerchant).myHomePermission ?: false,
                        autoPayScheduleAvailable = (item.service as ServiceMerchant).autoPayScheduleAvailable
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

fun Activity.shareText(title: String?, text: String?) {
    val shareText = listOfNotNull(
        if (title.isNullOrBlank()) null else title,
        if (text.isNullOrBlank()) null else text
    ).joinToString("\n")
    if (shareText.isBlank()) {
        return
    }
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

fun Context.openQrReader(needOpenLast: Boolean) {
    val intent = if (needOpenLast) {
        QRReaderActivity.newIntent(this)
    } else {
        Intent(this, QRReaderActivity::class.java)
    }
    startActivity(intent)
}

fun FragmentActivity.authenticateWithBiometric(
    onSuccess: () -> Unit,
    onFallback: () -> Unit,
    onFailure: () -> Unit
) {
    if (BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    ) {
        val helper = BiometricHelper
        val activity = this as BaseActivity
        helper.createPrompt(activity, object : BiometricCallback {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            override fun onAuthenticationFailed() {
                onFailure()
            }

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
    startActivity(AutoPaymentServiceActivity.newIntent(this, merchant))
}

fun Activity.openQrReader(id: Long) {
    startActivity(QRReaderActivity.newIntentForScan(id, this))
}

fun FragmentActivity.showPaymentStatusDialog(clickPassData: ClickPassData) {
    val buttons = ArrayList<PaymentButton2>()
    if (clickPassData.paymentId != null) {
        buttons.add(PaymentButton2.PaymentDetailsButton())
    }
    val (contentState, dialogText) = when (clickPassData.paymentStatus) {
        "2" -> UiState.SUCCESS to getString(R.string.click_pass_popups_success_message)
        "1" -> UiState.LOADING to getString(R.string.click_pass_popups_processing_title)
        else -> UiState.ERROR to getString(R.string.click_pass_popups_error_title)
    }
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
    dialog.listener = (object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onDismiss() {
            if (contentState == UiState.SUCCESS) {
                this@showPaymentStatusDialog.finish()
            }
        }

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
        PayActivity.newAutoPayIntentWithDefaults(
            this,
            autoPayType = AutoPayType.BY_SCHEDULE,
            cardTypes = merchant.cardTypes,
            serviceId = merchant.id,
            image = merchant.image,
            version = merchant.version, apiVersion = merchant.apiVersion
        )
    )
}

fun Activity.openQrScanner() {
    startActivity(QRReaderActivity.newScannerIntent(this))
}

fun FragmentActivity.showIdentificationRequired(reason: String?) {
    if (supportFragmentManager.hasFragment(IdentificationRequiredDialog::class.java.name)) {
        return
    }
    val dialog = IdentificationRequiredDialog.newInstance(reason)
    dialog.setListener(object : IdentificationRequiredDialog.Listener {
        override fun onIdentify() {
            val intent = Intent(this@showIdentificationRequired, IdentificationStatusActivity::class.java)
            startActivity(intent)
        }
    })
    dialog.show(supportFragmentManager, IdentificationRequiredDialog::class.java.name)
}

fun Activity.openBetweenMyCardsTransfer(cardId: Long? = null) {
    startActivity(BetweenMyCardTransferActivity.newIntent(this, cardId))
}

fun Context.openQrReaderScreen() {
    startActivity(QRReaderActivity.newIntent(this))
}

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
    val (contentState, statusText) = when (status) {
        2 -> Pair(UiState.SUCCESS, getString(R.string.transfer_status_success))
        1 -> Pair(UiState.LOADING, getString(R.string.transfer_status_processing))
        else -> Pair(UiState.ERROR, getString(R.string.transfer_status_error))
    }
    val dialog = PaymentStatusDialog.newInstance(
        contentState,
        transferAmount = amount.formatDecimal(),
        transferCurrency = getString(R.string.currency_name),
        buttons = buttons,
        title = title ?: statusText,
        serviceName = serviceName,
        serviceLogo = serviceLogo,
        receiverName = receiverName,
        receiverId = receiverId,
        transferId = transferId
    )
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
            if (action == PaymentButton.CheckPaymentButton && paymentId != null) {
                dialog.setLoading(true)
                onCheckStatus()
                dialog.setActionEnabled(false)
            }
        }

        override fun onCancel() {
            this@showTransferStatusDialog.openMainAndFinish()
        }

        override fun onDismiss() {
            this@showTransferStatusDialog.openMainAndFinish()
        }
    })
    dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
}

fun Activity.openLocationForm(item: RepeatPaymentDetails) {
    when (item.type) {
        RepeatType.INDOOR -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormIntent(
                        this,
                        cardTypes = (item.service as IndoorService).cardTypes ?: arrayListOf(),
                        serviceId = (item.service as IndoorService).id,
                        image = (item.service as IndoorService).image,
                        form = item.form!!
                    )
                )
            }
        }

        RepeatType.SERVICE -> {
            if (item.form != null) {
                startActivity(
                    PayActivity.newFormIntent(
                        this,
                        cardTypes = (item.service as ServiceMerchant).cardTypes,
                        serviceId = (item.service as ServiceMerchant).id,
                        image = (item.service as ServiceMerchant).image,
                        form = item.form!!,
                        favoritePermission = (item.service as ServiceMerchant).favoritePermission == true,
                        myHomePermission = (item.service as ServiceMerchant).myHomePermission == true
                    )
                )
            }
        }

        else -> {

        }
    }
}

fun FragmentActivity.openIdentificationStatusDialog(reason: String?) {
    val currentDialog = supportFragmentManager.findFragmentByTag(IdentificationStatusDialog::class.java.name) as? IdentificationStatusDialog
    currentDialog?.dismiss()

    val dialog = IdentificationStatusDialog.newInstance(
        state = StatusMode.ERROR,
        mainTitle = getString(R.string.identification_error_title),
        subTitle = reason ?: getString(R.string.identification_error_description),
        primaryButtonTitle = getString(R.string.identification_error_confirm)
    )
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

fun Activity.openAddCard(number: String, expDate: String, cardType: String) {
    startActivity(AddCardActivity.newIntent(this, getString(R.string.activate_your_wallet), number, expDate, cardType))
}

fun Activity.openReportDetails(paymentId: Long) {
    startActivity(ReportDetailsActivity.newIntent(this, paymentId))
}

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

fun Activity.openReportDetails(report: PaymentReport) {
    startActivity(ReportDetailsActivity.newReportIntent(this, report))
}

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

fun Activity.openService(id: Long) {
    startActivity(ServiceActivity.serviceWithTypeIntent(this, 18, id, true))
}

fun Activity.openReports() {
    startActivity(ReportsActivity.newIntent(this))
}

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
    startActivity(ReportsActivity.newIntent(this, accountId))
}

fun Activity.encodePin(pin: String) {
    PinEncodeWorker.enqueue(applicationContext, pin)
}

fun Activity.openFastPayment(needOpenLast: Boolean) {
    if (needOpenLast) {
        ComposeNavigator.startClickPass(this)
        return
    }
    startActivity(Intent(this, FastPaymentActivity::class.java))
}

fun Activity.openReportsWithFilter(query: String, accountId: Long) {
    startActivity(ReportsActivity.newFilterIntent(this, ReportsFilter(query, accountId)))
}

fun Activity.updateWidgets() {
    WidgetUpdateWorker.enqueueAll(this)
}

fun Context.openEnabledScreen() {
    val intent = ComposeNavigator.createClickPassPinEntryIntent(this, needEnterPin = false, fromShareData = true)
    startActivity(intent)
}

fun Activity.openNearbyMap(latitude: Double?, longitude: Double?) {
    ComposeNavigator.startNearbyMap(this, latitude?.toFloat(), longitude?.toFloat())
}

fun Activity.cancelWidgetSetup() {
    WidgetUpdateWorker.enqueueAll(this)
    setResult(Activity.RESULT_CANCELED, AddWidgetItemActivity.newResultIntent())
    finish()
}

fun Activity.openFastPaymentSettings(needOpenLast: Boolean, fromShareData: Boolean) {
    if (needOpenLast) {
        ComposeNavigator.startClickPass(this, fromShareData = fromShareData)
    } else if (fromShareData) {
        startActivity(Intent(this, FastPaymentActivity::class.java))
    } else {
        startActivity(FastPaymentActivity.newIntent(this))
    }
    finish()
}

fun Activity.openStories(storyId: Long) {
    startActivity(DetailStoriesActivity.newIntent(this, storyId))
}

fun Activity.openEnabledScreenAsNewTask() {
    val intent = ComposeNavigator.createClickPassPinEntryIntent(this, needEnterPin = false, fromShareData = true)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

fun Activity.openVpnSettings() {
    val intent = Intent("android.net.vpn.SETTINGS")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
        startActivity(intent)
    } catch (e: Exception) {
        // ignore
    }
}
