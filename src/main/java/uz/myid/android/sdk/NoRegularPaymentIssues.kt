package uz.myid.android.sdk

/**
 * Stand-in while the server's autopayment notifications (RegularPaymentIssueApi over
 * ConfirmCodeRetryHandler) are not in the build: there is no failed regular payment to show and no
 * autopayment reads as active. The main page asks only when ENABLED_BOTTOM_SHEET_ON_MAIN_SCREEN is on.
 */
class NoRegularPaymentIssues : RegularPaymentIssueRepository {
    override suspend fun loadPaymentIssue(): RegularPaymentIssueResponse? = null

    override suspend fun isAutopaymentActive(autopaymentId: Long): Boolean = false
}
