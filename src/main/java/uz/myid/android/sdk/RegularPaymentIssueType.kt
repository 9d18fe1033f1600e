package uz.myid.android.sdk

/** Why a regular payment failed, as AutopaymentMapper2.parseIssueType reads the server's issue_type. */
enum class RegularPaymentIssueType {
    InsufficientFunds,
    CardBlocked,
    TechnicalError,
    BankPaymentError,
    Unknown,
}
