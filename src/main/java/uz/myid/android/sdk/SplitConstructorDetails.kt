/*
 * A length in months paired with the interval between payments.
 */
package uz.myid.android.sdk

data class SplitConstructorDetails(
    val lengthInMonths: Int,
    val paymentInterval: PaymentInterval,
)
