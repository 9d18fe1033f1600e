package uz.myid.android.sdk

/**
 * Links a payment of the reports list to one of the user's homes (My Home), the home the
 * payment home selector returned. No implementation stands yet: the server method is not known.
 */
internal interface MyHomePaymentLink {
    suspend fun updatePayment(myHomeId: Long, paymentId: Long)
}
