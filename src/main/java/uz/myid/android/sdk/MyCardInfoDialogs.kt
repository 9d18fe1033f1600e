/*
 * Shows the dialog, alert or bottom sheet that matches the card screen's current CardEvent and
 * wires each button to a CardInfoCallbacks lambda. The public composable switches on
 * state.cardEvent. Hidden draws nothing, and the delete, removed, default-card and Visa-lock
 * events draw an AppAlertDialogWithText whose button row comes from one of four private builders.
 * Wallet-closing events draw a WalletInfoAlert, and the remaining data events pass to their own
 * alerts. No state is kept here, so a dialog stays on screen until the caller moves cardEvent to
 * another value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

/**
 * Button row for deleting a card. It is the only builder that passes modifier = null explicitly.
 */
@Composable
private fun buildPrimaryDialogContent(
    callbacks: CardInfoCallbacks,
    state: MyCardInfoState
) {
    // Cancel on the right only dismisses, and delete on the left calls onDeleteCardConfirm.
    TwoButtonDialogActions(
        rightButtonText = getString(R.menu_cancel),
        leftButtonText = getString(R.btn_delete),
        onRightButtonClick = callbacks.onDialogDismiss,
        onLeftButtonClick = callbacks.onDeleteCardConfirm,
        modifier = null,
        isWallet = state.isWallet
    )
}

/**
 * Takes no state, so isWallet is always false here. Close calls onCardRemovedClose, and the left
 * button calls onCardRemovedAddNew.
 */
@Composable
private fun buildSecondaryDialogContent(callbacks: CardInfoCallbacks) {
    TwoButtonDialogActions(
        rightButtonText = getString(R.common_close),
        leftButtonText = getString(R.btn_delete),
        onRightButtonClick = callbacks.onCardRemovedClose,
        onLeftButtonClick = callbacks.onCardRemovedAddNew,
        isWallet = false
    )
}

/**
 * Button row for making the card the default, where confirm calls onDefaultCardConfirm.
 */
@Composable
private fun buildConfirmDialogContent(
    callbacks: CardInfoCallbacks,
    state: MyCardInfoState
) {
    TwoButtonDialogActions(
        rightButtonText = getString(R.menu_cancel),
        leftButtonText = getString(R.card_info_dialog_confirm),
        onRightButtonClick = callbacks.onDialogDismiss,
        onLeftButtonClick = callbacks.onDefaultCardConfirm,
        isWallet = state.isWallet
    )
}

/**
 * Button row for the Visa-lock prompt, where the left button calls onVisaLockConfirm and the right
 * one dismisses.
 */
@Composable
private fun buildInfoDialogContent(
    callbacks: CardInfoCallbacks,
    state: MyCardInfoState
) {
    TwoButtonDialogActions(
        rightButtonText = getString(R.common_blocked_2),
        leftButtonText = getString(R.dialog_visa_lock_confirm),
        onRightButtonClick = callbacks.onDialogDismiss,
        onLeftButtonClick = callbacks.onVisaLockConfirm,
        isWallet = state.isWallet
    )
}

/**
 * Shows the dialog or bottom sheet that matches the current card event.
 */
@Composable
fun showMyCardInfoDialogs(
    state: MyCardInfoState,
    callbacks: CardInfoCallbacks
) {
    // The event is bound to ev so that data-carrying branches can read their own fields, such as
    // balanceText.
    when (val ev = state.cardEvent) {
        CardEvent.Hidden -> Unit
        CardEvent.DeleteCard -> {
            AppAlertDialogWithText(
                titleText = getString(R.alert_delete_card_message),
                onDismiss = callbacks.onDialogDismiss,
                actionsRaw = { buildPrimaryDialogContent(callbacks, state) }
            )
        }

        // onDismiss does nothing, so a dismiss request does not close this alert, and only its two
        // buttons act.
        CardEvent.CardRemoved -> {
            AppAlertDialogWithText(
                titleText = getString(R.error_nocard_header),
                messageText = getString(R.error_nocard_body),
                onDismiss = { },
                actionsRaw = { buildSecondaryDialogContent(callbacks) }
            )
        }

        is CardEvent.ChangeCardName -> {
            // The whole event is passed as cardName, and saving goes to onChangeNameSave.
            ChangeCardNameBottomSheet(
                cardName = ev,
                onDismiss = callbacks.onDialogDismiss,
                onSave = callbacks.onChangeNameSave
            )
        }

        CardEvent.ConfirmDefaultCard -> {
            AppAlertDialogWithText(
                titleText = getString(R.alert_asdefault_card_message),
                onDismiss = callbacks.onDialogDismiss,
                actionsRaw = { buildConfirmDialogContent(callbacks, state) }
            )
        }

        CardEvent.VisaLock -> {
            AppAlertDialogWithText(
                onDismiss = callbacks.onDialogDismiss,
                titleText = getString(R.dialog_visa_lock_header),
                messageText = getString(R.alert_dialog_visa_lock_message_high_version),
                actionsRaw = { buildInfoDialogContent(callbacks, state) }
            )
        }

        // Here the link text is clickable because isLink is true and onLinkClick is set.
        CardEvent.WalletCloseInactive -> {
            WalletInfoAlert(
                showCardImage = state.isFrozen,
                message = getString(R.wallet_close_freeze_desc),
                onConfirm = callbacks.onWalletCloseConfirm,
                onDismiss = callbacks.onDialogDismiss,
                title = getString(R.wallet_close_main_title),
                link = getString(R.wallet_close_freeze_desc_link),
                isLink = true,
                onLinkClick = callbacks.onWalletInfoLinkClick,
                isWallet = state.isWallet,
                showCancelButton = true
            )
        }

        // No title and no onLinkClick are given, and isLink keeps its default, so the zero-balance
        // text goes only into link.
        CardEvent.WalletCloseZeroBalance -> {
            WalletInfoAlert(
                showCardImage = state.isFrozen,
                message = getString(R.wallet_close_freeze_desc),
                onConfirm = callbacks.onWalletCloseConfirm,
                onDismiss = callbacks.onDialogDismiss,
                link = getString(R.wallet_close_zero_desc),
                isWallet = state.isWallet,
                showCancelButton = true
            )
        }

        is CardEvent.WalletCloseFreeze -> {
            // The title joins three parts with spaces. For balanceText "1 500" it reads the
            // balance label, then "1 500", then the sum label.
            WalletInfoAlert(
                showCardImage = state.isFrozen,
                message = getString(R.wallet_close_freeze_desc),
                onConfirm = callbacks.onWalletCloseConfirm,
                onDismiss = callbacks.onDialogDismiss,
                title = "${getString(R.wallet_close_balance_desc)} ${ev.balanceText} ${getString(R.common_null_sum)}",
                link = getString(R.wallet_close_freeze_desc_link),
                isLink = true,
                onLinkClick = callbacks.onWalletInfoLinkClick,
                isWallet = state.isWallet,
                showCancelButton = true
            )
        }

        is CardEvent.WalletNullify -> {
            // Both the event and the frozen flag go to WalletNullifyAlert, which receives all
            // callbacks.
            WalletNullifyAlert(ev, state.isFrozen, callbacks)
        }

        // Shown after the wallet is closed: dismissing does nothing and confirm calls
        // onGoHomeClick. isWallet and showCancelButton are left at their defaults.
        CardEvent.WalletClosedZeroBalance -> {
            WalletInfoAlert(
                showCardImage = state.isFrozen,
                message = getString(R.wallet_close_go_home_desc),
                onDismiss = { },
                onConfirm = callbacks.onGoHomeClick,
                link = getString(R.wallet_close_going_info_desc),
            )
        }

        // Same as the zero-balance closed state, but with a title and a clickable link instead of
        // link text.
        CardEvent.WalletClosedFreeze -> {
            WalletInfoAlert(
                showCardImage = state.isFrozen,
                message = getString(R.wallet_close_go_home_desc),
                onDismiss = { },
                onConfirm = callbacks.onGoHomeClick,
                title = getString(R.wallet_close_wallet_desc),
                isLink = true,
                onLinkClick = callbacks.onWalletInfoLinkClick,
            )
        }

        is CardEvent.VisaDetail -> {
            // Visa details are drawn by VisaDetailAlert, using the event, isWallet and the
            // callbacks.
            VisaDetailAlert(ev, state.isWallet, callbacks)
        }
    }
}
