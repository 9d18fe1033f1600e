/*
 * One-shot events that the merchant service view models emit and their routes collect. Because the
 * interface is sealed, a when over it in a collector must cover every member or add an else
 * branch. Members carrying data are data classes, which compare by their fields. Members carrying
 * none are data objects, so only their type matters.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

/**
 * One-shot events of the merchant service view models (online list, offline list, categories),
 * collected by their routes. Written from the emitters and collectors: each name and field is one
 * they use.
 */
sealed interface OfflineMerchantEvent {
    // Online list (MerchantServiceViewModel -> MerchantServiceRoute)
    data class WebView(val url: String) : OfflineMerchantEvent
    /**
     * Carries the deep link text exactly as the emitter received it.
     */
    data class Deeplink(val deeplink: String) : OfflineMerchantEvent
    data class PhoneService(val result: QRCodeReaderElement) : OfflineMerchantEvent
    data class AutoPaySchedule(val merchant: ServiceMerchant) : OfflineMerchantEvent
    data class AutoPayEvent(val merchant: ServiceMerchant) : OfflineMerchantEvent
    data class MyHomeAdd(val merchant: ServiceMerchant) : OfflineMerchantEvent
    /**
     * version and apiVersion are nullable, so a collector opening the payment must handle their
     * absence.
     */
    data class MyHomePayment(
        val myHomeId: Long,
        val serviceId: Long,
        val image: String,
        val version: Long?,
        val apiVersion: Int?,
    ) : OfflineMerchantEvent
    /**
     * Wraps the whole PayData, so the route gets every payment field in one value.
     */
    data class Payment(val payment: PayData) : OfflineMerchantEvent
    data class Qr(val serviceId: Long) : OfflineMerchantEvent
    data class Details(val details: RepeatPaymentDetails) : OfflineMerchantEvent
    /**
     * The flag travels with the reload so the collector can tell the two kinds of reload apart.
     */
    data class Reload(val isRefresh: Boolean) : OfflineMerchantEvent
    data object ServiceOpened : OfflineMerchantEvent
    data object Close : OfflineMerchantEvent
    data object Clear : OfflineMerchantEvent

    // Offline list (ServiceListViewModel) and categories (ServicesViewModel, DemoMerchantService)
    data class OpenWebView(val url: String) : OfflineMerchantEvent
    data class CopyClipboardValue(val value: String) : OfflineMerchantEvent
    /**
     * Tells the QR payment whether to open in offline mode.
     */
    data class OpenQrPayment(val isOffline: Boolean) : OfflineMerchantEvent
    /**
     * Carries both the service id and its image, so the offline service can open without another
     * lookup.
     */
    data class OpenOfflineService(val serviceId: Long, val image: String) : OfflineMerchantEvent
    data object CategoryClicked : OfflineMerchantEvent
    data object CategoryChanged : OfflineMerchantEvent
    data object HideKeyboard : OfflineMerchantEvent

    // Handled by OfflineEventCollector
    data object Dismissed : OfflineMerchantEvent
    data class Message(val value: String) : OfflineMerchantEvent
    data class Dialog(val value: String) : OfflineMerchantEvent
    data class Count(val count: Int) : OfflineMerchantEvent
    data class Error(val text: String) : OfflineMerchantEvent
    /**
     * Inside this interface, an unqualified Pair refers to this class rather than kotlin.Pair, so
     * code here must qualify kotlin.Pair to mean the standard one.
     */
    data class Pair(val count: Int, val text: String) : OfflineMerchantEvent
    /**
     * From here on the events are state signals with no data; each is a single instance, so an
     * equality or is check matches any emission of it.
     */
    data object Loading : OfflineMerchantEvent
    data object Idle : OfflineMerchantEvent
    data object Retry : OfflineMerchantEvent
    data object Closed : OfflineMerchantEvent
    data object Refreshed : OfflineMerchantEvent
    data object Opened : OfflineMerchantEvent
    data object Cleared : OfflineMerchantEvent
    data object Saved : OfflineMerchantEvent
    data object Reset : OfflineMerchantEvent
    data object Finished : OfflineMerchantEvent
}
