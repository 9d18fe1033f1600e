/*
 * Bundles every user-action handler for a card-info screen into one value, so the screen takes a
 * single object instead of dozens of lambda parameters. Because this is a data class, two
 * instances are equal only when each lambda reference is equal.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.evo.FastOperationType

/**
 * Handlers that carry a value get it as the lambda argument, such as the Int for onPageSelected, a
 * String for copy, balance or rename, or a FastOperationType; all the others take no arguments.
 */
data class MyCardInfoCallbacks(
    val onBackClick: () -> Unit,
    val onQrClick: () -> Unit,
    val onPageSelected: (Int) -> Unit,
    val onCopyCardNumberClick: (String) -> Unit,
    val onTopUpClick: () -> Unit,
    val onPayClick: () -> Unit,
    val onTransferClick: () -> Unit,
    val onFastOperationClick: (FastOperationType) -> Unit,
    val onOverallBalanceChanged: (String) -> Unit,
    val onReportsClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onBannerClick: () -> Unit,
    val onIdentificationClick: () -> Unit,
    val onExpiryWarningClick: () -> Unit,
    val onFraudClick: () -> Unit,
    val onConfirmCardClick: () -> Unit,
    val onDialogDismiss: () -> Unit,
    val onDefaultCardConfirm: () -> Unit,
    val onDeleteCardConfirm: () -> Unit,
    val onCardRemovedAddNew: () -> Unit,
    val onCardRemovedClose: () -> Unit,
    val onChangeNameSave: (String) -> Unit,
    val onWalletCloseConfirm: () -> Unit,
    val onGoHomeClick: () -> Unit,
    val onNullifySpend: () -> Unit,
    val onNullifyDonate: () -> Unit,
    val onNullifyTransfer: () -> Unit,
    val onVisaLockConfirm: () -> Unit,
    val onVisaDetailSend: () -> Unit,
    val onVisaDetailCopy: () -> Unit,
    val onWalletInfoLinkClick: () -> Unit,
)
