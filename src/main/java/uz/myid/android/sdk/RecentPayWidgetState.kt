/*
 * Immutable state for the recent-payments widget. Its defaults give no warning, no scroll request
 * and an empty persistent list.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class RecentPayWidgetState(
    val warningTypes: PaymentState2? = null,
    val scrollToFirstPosition: Boolean = false,
    val recentPayments: ImmutableList<RecentPaymentItemUiState> = persistentListOf()
)
