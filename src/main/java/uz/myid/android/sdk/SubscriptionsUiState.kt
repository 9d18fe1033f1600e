package uz.myid.android.sdk

/**
 * Defaults describe the first state shown: loading, no error, empty sections.
 */
internal data class SubscriptionsUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val regularPaymentsTitle: String = "",
    val regularPaymentsUrl: String = "",
    val sections: ItemList2 = PersistentCollections.emptyPersistentList(),
    val subscriptionStatus: SubscriptionStatus2 = SubscriptionStatus2(),
)
