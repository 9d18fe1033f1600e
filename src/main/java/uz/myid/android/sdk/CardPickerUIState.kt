package uz.myid.android.sdk

/**
 * Defaults give an idle state: not loading, no cards, fraud card hidden.
 */
public data class CardPickerUIState(
    val isLoading: Boolean = false,
    val cardList: ItemList2<*> = PersistentCollections.emptyPersistentList(),
    val isFraudCardVisible: Boolean = false
)
