/*
 * Builds a combined account-and-payments DTO from a nullable account row, throwing a
 * NullPointerException that names the ID when the row is absent.
 */
package uz.myid.android.sdk

object AccountWithDetailsLambda {
    suspend fun invokeWithAccount(
        accountId: Long,
        account: MyHomeAccountWithDetails?,
        details: List<@JvmSuppressWildcards MyHomePaymentToDetails?>,
    ): MyHomeAccountWithLastPaymentsDto = MyHomeAccountWithLastPaymentsDto(
        (account ?: throw NullPointerException("Account with ID $accountId not found in the database.")).account,
        account.details,
        details
    )
}
