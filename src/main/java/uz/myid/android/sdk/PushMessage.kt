package uz.myid.android.sdk

/**
 * A push message handed on as it came (its payload text), among the actions PushMessageController
 * passes to the screens; the invoices page refetches on one.
 */
data class PushMessage(val payload: String?)
