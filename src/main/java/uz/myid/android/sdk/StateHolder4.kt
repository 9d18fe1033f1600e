package uz.myid.android.sdk

/**
 * Entry point to the payment requests that wait for the confirmation screen.
 */
interface StateHolder4 {
    /**
     * It is declared as val, so code using this interface can only read it.
     */
    val state: PaymentStore
}
