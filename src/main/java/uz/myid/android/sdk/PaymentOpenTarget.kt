/*
 * Where a payment flow opens: either a service category by id, or one payment service with its
 * details.
 */
package uz.myid.android.sdk

sealed interface PaymentOpenTarget {
  data class OpenServices(
    val categoryId: Int
  ) : PaymentOpenTarget

  data class OpenPayment(
    val serviceId: Long,
    val image: String,
    val cardTypes: List<String>,
    val version: Long?,
    val apiVersion: Int?
  ) : PaymentOpenTarget
}
