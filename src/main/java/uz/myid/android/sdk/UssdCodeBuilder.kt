package uz.myid.android.sdk

/**
 * Written from its one caller, OfflinePayActivity: the USSD request of a payment by phone number, in the form
 * the offline indoor payment and the offline phone payment dial, *880*<phone>*<amount>#.
 */
object UssdCodeBuilder {
    fun build(phone: String, amount: String): String = "*880*$phone*$amount#"
}
