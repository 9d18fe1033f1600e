/*
 * Defines the closed set of card and wallet events as one sealed interface, so a when over
 * CardEvent can cover every case; only the data classes carry values, such as names, numbers or
 * balance text.
 */
package uz.myid.android.sdk

sealed interface CardEvent {

    data class ChangeCardName(
        val currentName: String,
        val isWallet: Boolean
    ) : CardEvent

    data object VisaLock : CardEvent

    /**
     * cardNumber may be null, while phoneNumber is always given.
     */
    data class VisaDetail(val phoneNumber: String, val cardNumber: String?) : CardEvent

    data object DeleteCard : CardEvent

    data object Hidden : CardEvent

    data class WalletCloseFreeze(val balanceText: String) : CardEvent

    data object WalletCloseZeroBalance : CardEvent

    data class WalletNullify(val balanceText: String) : CardEvent

    data object CardRemoved : CardEvent

    data object ConfirmDefaultCard : CardEvent

    data object WalletCloseInactive : CardEvent

    data object WalletClosedFreeze : CardEvent

    data object WalletClosedZeroBalance : CardEvent
}
