/*
 * Closed set of entries for an account list screen: a tab header with counts, add and bulk-payment
 * actions, empty states, one account row, or a loading placeholder.
 */
package uz.myid.android.sdk

sealed interface AccountAction {
    data class AccountTabs(
        val remindersCount: Int,
        val allAccountsCount: Int,
        val selectedTab: AccountTab,
    ) : AccountAction

    data object AddAccountAction : AccountAction
    data object BulkPaymentAction : AccountAction
    data object Empty : AccountAction
    data object EmptyReminders : AccountAction
    data class Account(val account: MyHomeAccount) : AccountAction
    /**
     * Two Loading entries are equal only when their ids match.
     */
    data class Loading(val id: Int) : AccountAction
}
