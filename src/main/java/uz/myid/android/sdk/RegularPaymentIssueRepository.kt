package uz.myid.android.sdk

/** The failed regular payment the main page's sheet shows, and whether its autopayment still runs. */
interface RegularPaymentIssueRepository {
    suspend fun loadPaymentIssue(): RegularPaymentIssueResponse?

    suspend fun isAutopaymentActive(autopaymentId: Long): Boolean
}
