/*
 * Immutable state of the top operations block. By default it is hidden, no action is enabled and
 * every title is null.
 */
package uz.myid.android.sdk

internal data class TopOperationsUiState(
    val showTopOperations: Boolean = false,
    val transferIntoCardTitle: UiText? = null,
    val payServiceFromCardTitle: UiText? = null,
    val transferFromCardTitle: UiText? = null,
    val isEnableTransferIntoCard: Boolean = false,
    val isEnablePayServiceFromCard: Boolean = false,
    val isVisiblePayServiceFromCard: Boolean = false,
    val isEnableTransferFromCard: Boolean = false
)
