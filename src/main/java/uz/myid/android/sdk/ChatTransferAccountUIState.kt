/*
 * Bundles the chat transfer screen's state into one immutable value; its defaults describe an
 * empty form with zero amount, phone source, blank debt date, and the include-commission switch
 * enabled but off.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class ChatTransferAccountUIState(
    val amount: BigDecimal = BigDecimal.ZERO,
    val type: CardSource = CardSource.PHONE,
    val requestButtonUIState: ButtonUiState = ButtonUiState(),
    val transferButtonUIState: ButtonUiState = ButtonUiState(),
    val participantUIState: ParticipantState = ParticipantState(),
    val myCardUIState: CardUiState = CardUiState(),
    val transferTypeUIState: TransferTypeMapper = TransferTypeMapper(),
    val debtDate: String = "",
    val bannerUIState: ValidationFlags = ValidationFlags(),
    val extraInfo: TransferExtraInfoUiState = TransferExtraInfoUiState(),
    val enabledSwitchIncludeCommission: Boolean = true,
    val amountIncludeCommissionTurnedOn: Boolean = false
)
