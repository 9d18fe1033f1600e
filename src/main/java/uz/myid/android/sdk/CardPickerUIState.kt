package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults give an idle state: not loading, no cards, fraud card hidden.
 */
public data class CardPickerUIState(
    val isLoading: Boolean = false,
    val cardList: ImmutableList<*> = persistentListOf(),
    val isFraudCardVisible: Boolean = false
)
