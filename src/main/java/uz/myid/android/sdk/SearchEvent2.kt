package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

/** One-off events of the main search ([SearchViewModel]) to its route's callbacks. Written from its use. */
sealed interface SearchEvent2 {
    data class OpenDeepLink(val url: String) : SearchEvent2
    data class OpenIndoorPayment(val data: IndoorPayData) : SearchEvent2
    data class OpenPayment(val data: PayData) : SearchEvent2
    data class OpenQrService(val serviceId: Long) : SearchEvent2
    data object OpenTransferBetween : SearchEvent2
    /** [cardNumber]: the query when the chat's participant does not hold it; [searchText]: the query. */
    data class OpenTransferMessage(val chat: TransferChat, val cardNumber: String?, val searchText: String) : SearchEvent2
    data object ShowFraudAlert : SearchEvent2
    data class ShowIdentificationAlert(val title: String) : SearchEvent2
}
