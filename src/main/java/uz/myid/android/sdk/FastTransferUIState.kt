/*
 * Holds the screen state for a fast transfer flow. Every field has a default, so the empty
 * constructor gives the starting state, and as a data class it can be changed field by field with
 * copy.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

/**
 * Nullable fields default to null and participantCards to an empty persistent list, so at first no
 * card is selected and no dialog is set.
 */
internal data class FastTransferUIState(
    val loading: Boolean = false,
    val isPhoneTransfer: Boolean = false,
    val isPremium: Boolean = false,
    val isChatIdentified: Boolean = false,
    val isChatPremium: Boolean = false,
    val amount: String = "",
    val imageUrl: String? = null,
    val name: String = "",
    val participant: String = "",
    val showCardPicker: Boolean = false,
    val showParticipantCards: Boolean = false,
    val participantCards: ItemList2 = persistentListOf(),
    val participantCard: TransferInfo? = null,
    val selectedCard: SelectedCard? = null,
    val calculationState: AccountDetails? = null,
    val isEnableNextButton: Boolean = false,
    val errorWithCloseChatMessage: String? = null,
    val statusDialogState: ClickStatusUiState? = null
)
