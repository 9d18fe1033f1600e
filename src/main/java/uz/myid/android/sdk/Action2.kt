/*
 * Closed set of action values, each a data class carrying ids and optional strings for a target,
 * or a data object with no payload; because it is sealed, a when over Action2 can be exhaustive
 * without an else.
 */
package uz.myid.android.sdk

sealed interface Action2 {
    data class NavigateToDateNotification(
        val homeId: Long,
        val accountId: Long,
        val day: String?,
        val time: String?
    ) : Action2

    data class NavigateToBalanceNotification(
        val homeId: Long,
        val accountId: Long,
        val balance: String?
    ) : Action2

    data class NavigateToReports(
        val serviceName: String,
        val serviceId: Long
    ) : Action2

    data object NavigateBack : Action2

    data class OpenDeepLink(
        val url: String
    ) : Action2

    data class NavigateToConfirmation(
        val navArgs: uz.click.evo.screens.myhome.paymentdetails.MyHomePaymentNavArgs
    ) : Action2

    data class CopyToClipboard(
        val account: String
    ) : Action2

    data object HideKeyboard : Action2
}
