/*
 * Defines the actions a screen can emit as a sealed interface, so handlers can match every case
 * exhaustively. Data classes carry each action's arguments, and data objects stand for actions
 * without arguments.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.TransferChat

sealed interface ScreenAction3 {
    data class OpenTransferMessage(
        val item: TransferChat,
        val extraCardNumber: String?,
        val searchText: String
    ) : ScreenAction3

    data class OpenPayment(val data: PayData) : ScreenAction3

    data class OpenIndoorPayment(val data: IndoorPayData) : ScreenAction3

    data class OpenQrService(val serviceId: Long) : ScreenAction3

    data object OpenTransferBetween : ScreenAction3

    data class OpenDeepLink(val url: String) : ScreenAction3

    data class ShowIdentificationAlert(val title: String) : ScreenAction3

    data object ShowFraudAlert : ScreenAction3
}
