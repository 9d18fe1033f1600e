/*
 * Immutable subscriptions screen state whose defaults describe the first load: loading, no error,
 * empty title and URL, no sections and a default subscription status.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SubscriptionsUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val regularPaymentsTitle: String = "",
    val regularPaymentsUrl: String = "",
    val sections: ImmutableList<SubscriptionSectionData> = persistentListOf(),
    val subscriptionStatus: SubscriptionStatus2 = SubscriptionStatus2(),
)
