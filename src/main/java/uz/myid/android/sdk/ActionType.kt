package uz.myid.android.sdk

/** What an operation button of a payment result does; only the cases its callers read. */
enum class ActionType {
    REPORT, FISCAL, PAYMENT_DETAILS, TRANSFER_DETAILS, HISTORY_SERVICE, SAVE, FAVORITE, MY_HOME, AUTO_PAY,
    REPEAT, OPEN_WALLET, SUPPORT, CHECK_PAYMENT,
    // Those of the payment details sheet (PaymentDetailViewModel) and ResultActionUtils.
    REPEAT_TRANSFER, FAVORITE_ADDED, PRINT_TICKET, PRINT_AVIA_TICKET, OPEN_WEB_TICKET, CANCEL, SHARE,
}
