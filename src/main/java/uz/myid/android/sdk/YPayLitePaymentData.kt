/*
 * Parcelable payment data; paymentUrl and checkoutId stay private behind accessor functions, while
 * cardId is public.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YPayLitePaymentData(
    private val paymentUrl: String,
    private val checkoutId: String,
    val cardId: String
) : Parcelable {
    fun paymentUrl() = paymentUrl
    fun checkoutId() = checkoutId
}
