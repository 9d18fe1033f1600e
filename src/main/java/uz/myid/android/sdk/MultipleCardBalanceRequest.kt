package uz.myid.android.sdk

/**
 * Serialized under the key account_id. It defaults to an empty list.
 */
data class MultipleCardBalanceRequest(
    @JsonName(name = "account_id") var accountId: List<Long> = CollectionsKt2.emptyList(),
)
