package uz.myid.android.sdk

/**
 * Transient navigation requests.
 */
sealed interface NavCommand {
    data object OpenExpenses : NavCommand
    data object OpenIdentification : NavCommand
    /** The home's history of payments (HomeViewModel.openHistory). */
    data class OpenServices(val homeId: Long) : NavCommand
    data object OpenSupport : NavCommand
    data object OpenHelp : NavCommand
    data object OpenStatements : NavCommand
    data object OpenAddHome : NavCommand
    /**
     * Title precedes id here, unlike OpenHomeAccess; match each declaration's order in positional
     * calls.
     */
    data class OpenEditHome(val homeTitle: String, val homeId: Long) : NavCommand
    data class OpenHomeAccess(val homeId: Long, val homeName: String, val isOwner: Boolean) : NavCommand
    data class OpenAccountDetails(val homeTitle: String, val homeId: Long, val accountId: Long) : NavCommand
    /** Adding a payment (an account) to the home. */
    data class OpenPaymentDetails(val homeTitle: String, val homeId: Long) : NavCommand
    /**
     * Equality compares ids in order, so the same ids reordered make a different command.
     */
    data class OpenBulkPayment(val ids: List<Long>) : NavCommand
    /**
     * Request to open the given [url] as a deep link.
     */
    data class OpenDeepLink(val url: String) : NavCommand
    data object NavigateBack : NavCommand
}
