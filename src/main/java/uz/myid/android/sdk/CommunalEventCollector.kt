/*
 * Forwards each PaymentOpenTarget event to a ConverterState callback: OpenPayment passes its
 * service details to state, and OpenServices passes its category id to mapper.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class CommunalEventCollector(
  private val converter: ConverterState
) : FlowCollector<PaymentOpenTarget> {
  override suspend fun emit(value: PaymentOpenTarget) {
    when (value) {
      is PaymentOpenTarget.OpenPayment -> {
        converter.state.invoke(value.serviceId, value.image, value.cardTypes,
            value.version, value.apiVersion)
      }
      is PaymentOpenTarget.OpenServices -> {
        converter.mapper.invoke(value.categoryId)
      }
    }
  }
}
