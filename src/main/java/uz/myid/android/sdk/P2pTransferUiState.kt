/*
 * Holds the immutable state of a peer-to-peer transfer screen: loading flags, receiver and card
 * data, the typed amount, dialog and sheet visibility, and subscription, onboarding and debt-date
 * fields. Every field has a default, so a bare constructor starts with chat and participant
 * loading. Getters recompute their decisions from calculationState and selectedParticipant on each
 * read.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

import androidx.compose.runtime.Composable
import java.math.BigDecimal

data class P2pTransferUiState(
    val isLoading: Boolean = false,
    val isLoadingChat: Boolean = true,
    val isLoadingParticipant: Boolean = true,
    val receiver: ReceiverDetails = ReceiverDetails(),
    val myCard: CardUIState = CardUIState(),
    val amount: TextFieldValue = TextFieldValue(""),
    val showErrorMessageThenCloseScreen: String? = null,
    val calculationState: AccountDetails = AccountDetails(),
    val isEnableTransferButton: Boolean = false,
    val showMyCardsPickerDialog: Boolean = false,
    val showReceiverCardsPickerDialog: Boolean = false,
    val showIsEmptyAvailableCardsDialog: Boolean = false,
    val showReceiverOptionsDialog: Boolean = false,
    val showRenameDialog: Boolean = false,
    val isRenaming: Boolean = false,
    val isChatPinned: Boolean = false,
    val participantCards: ItemList = persistentListOf(),
    val selectedParticipant: Participant = Participant.ParticipantSelected(ParticipantCardState()),
    val amountOptions: ItemList = persistentListOf(
        AmountOption(BigDecimal("65000")),
        AmountOption(BigDecimal("100000")),
        AmountOption(BigDecimal("250000")),
        AmountOption(BigDecimal("500000")),
    ),
    val statusDialogState: ClickStatusUiState? = null,
    val isPlayingSuccessAnimation: Boolean = false,
    val isSuccessAnimationAvailable: Boolean = false,
    val reportDetailPaymentId: Long? = null,
    val isUserPremium: Boolean = false,
    val showSubscriptionBottomSheet: Boolean = false,
    val isSubscriptionBottomSheetLoading: Boolean = false,
    val subscriptionBottomSheetState: P2pSubscriptionSheetState? = null,
    val subscriptionBottomSheetError: String? = null,
    val showOnboarding: Boolean = false,
    val onboardingLanguage: String = "uz",
    val isDebt: Boolean = false,
    val debtDateMillis: Long? = null,
    val showDebtDatePicker: Boolean = false,
) {
    // Null whenever the participant is not the selected variant; receiverName relies on this.
    val selectedParticipantInfo get() = (selectedParticipant as? Participant.ParticipantSelected)?.info

    val isBusy get() = isLoading || isPlayingSuccessAnimation || statusDialogState != null
    val isPremiumUser get() = isUserPremium || calculationState.isPremium
    val cardTypeCode get() = calculationState.cardInfo?.type.toInt()

    @Composable
    fun getErrorMessage(): String? = calculationState.error ?: calculationState.calculationError.errorText()

    val isNotCalculationError: Boolean
        get() = calculationState.calculationError !is LimitCheckResult.DefaultLimit

    val isAmountEmpty: Boolean
        get() = amount.text.isEmpty()

    // Needs a selected participant, no DefaultLimit error, and either a positive converted amount
    // or an exceeded limit; toAmount of zero with isLimitExceeded false blocks the transfer.
    val isTransferAllowed: Boolean
        get() = !isCalculationPendingOrEmptyBalance() &&
            (calculationState.toAmount.orZero() > BigDecimal.ZERO || calculationState.isLimitExceeded) &&
            calculationState.calculationError !is LimitCheckResult.DefaultLimit

    val isAmountRecalculable: Boolean
        get() = !isCalculationPendingOrEmptyBalance() && calculationState.isCheckedISmsSendingTicked

    // NotEnoughMoneyError is matched by equality, NotEnoughMoneyMinLimitError by type.
    val isCalculationPending: Boolean
        get() = calculationState.calculationError == LimitCheckResult.NotEnoughMoneyError ||
            calculationState.calculationError is LimitCheckResult.NotEnoughMoneyMinLimitError

    // Only checks that no participant is selected; balance and pending calculation are not read
    // here.
    fun isCalculationPendingOrEmptyBalance(): Boolean {
        return selectedParticipant is Participant.ParticipantUnselected
    }

    @Suppress("NestedBlockDepth")
    val receiverName: String?
        get() = receiver.fullName?.trim()?.ifEmpty { null } ?: selectedParticipantInfo?.cardOwnerName

    // An exceeded limit is always retryable; a failed retrieval is retryable unless the error is
    // one of the three min-limit kinds.
    val isRetryable: Boolean
        get() = calculationState.isLimitExceeded ||
            (calculationState.isRetrievalFailed
                && calculationState.calculationError !is LimitCheckResult.BelowMinLimitError
                && calculationState.calculationError !is LimitCheckResult.NotEnoughMoneyMinLimitError
                && calculationState.calculationError !is LimitCheckResult.OnlySendMinLimitError)

    // Null when no date is chosen; debtDateDisplay formats the same millis in a second style.
    val debtDateText: String?
        get() = debtDateMillis?.let { DateFormatter.formatDate(it) }

    val debtDateDisplay: String?
        get() = debtDateMillis?.let { DateFormatter.formatDisplayDate(it) }
}
