/*
 * Immutable screen state for ClickPass, replaced through copy. Its computed properties combine the
 * stored flags, selected card and QR code, so the UI reads one derived value instead of repeating
 * these checks.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ClickPassState(
    private val name: String = "ClickPass",
    val isOnline: Boolean = true,
    val isCardPickBottomSheetVisible: Boolean = false,
    val balanceVisibilityTime: Int = 0,
    val isBalanceVisible: Boolean = false,
    val showBalanceShimmer: Boolean = false,
    val isQrCodeFullScreenVisible: Boolean = false,
    val isBarCodeFullScreenVisible: Boolean = false,
    val qrCode: String? = null,
    val selectedCard: CardUIState = CardUIState(),
    val loyaltyCards: ImmutableList<LoyaltyCard> = persistentListOf<LoyaltyCard>(),
    val availableCardIds: ImmutableList<Long> = persistentListOf<Long>(),
    val isNoAvailableCardVisible: Boolean = false,
    val isClickPassDisabledVisible: Boolean = false
) {
    val isFullScreenCodeVisible: Boolean
        get() = isQrCodeFullScreenVisible || isBarCodeFullScreenVisible

    /**
     * The empty state needs the screen to be online, so offline with no loyalty cards shows
     * neither the empty state nor any cards.
     */
    val isLoyaltyEmptyStateVisible: Boolean
        get() = loyaltyCards.isEmpty() && isOnline

    val hasLoyaltyCards: Boolean
        get() = !loyaltyCards.isEmpty()

    /**
     * This is not the negation of isCodeAvailable, because that property also requires isOnline.
     * With an active card and a non-null qrCode while offline, both properties are false.
     */
    val isCardUnavailable: Boolean
        get() = !selectedCard.isActive || qrCode == null

    val isCodeAvailable: Boolean
        get() = selectedCard.isActive && qrCode != null && isOnline

    /** The chosen card can pay online: the screen is online and the card active. */
    val isSelectedCardOnline: Boolean
        get() = isOnline && selectedCard.isActive

    companion object
}
