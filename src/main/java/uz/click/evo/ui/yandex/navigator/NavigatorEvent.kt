package uz.click.evo.ui.yandex.navigator

import uz.click.evo.data.local.dto.YandexPlusDto
import uz.myid.android.sdk.BarcodeQrResult

/**
 * What SubscriptionNavigatorViewModel found about the Yandex subscription; the navigator opens the
 * matching screen.
 */
sealed class NavigatorEvent {
    /** A trial subscription: the subscription screen opens. */
    data class CardNumberLoaded(val subscription: YandexPlusDto) : NavigatorEvent()

    /** A subscription without an error note: the info screen opens. */
    data class CardAddedEvent(val subscription: YandexPlusDto) : NavigatorEvent()

    /** A subscription with an error note: its barcode was loaded and is routed for payment. */
    data class CardAddedCleared(val barcode: BarcodeQrResult, val plusDto: YandexPlusDto) : NavigatorEvent()
}
