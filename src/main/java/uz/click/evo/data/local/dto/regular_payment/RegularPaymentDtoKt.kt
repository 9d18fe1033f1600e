/*
 * Converts a RegularPaymentResponse into the flat RegularPaymentDto, copying the top-level id,
 * time and amount and lifting fields out of the nested service. When service is null, each service
 * field falls back to 0, an empty string or list, BigDecimal.ZERO or false.
 */
@file:JvmName("RegularPaymentDtoKt")

package uz.click.evo.data.local.dto.regular_payment

import java.math.BigDecimal
import uz.click.evo.data.remote.response.regular_payment.RegularPaymentResponse

fun RegularPaymentResponse.toRegularPaymentDto(): RegularPaymentDto {
    val paymentId: String = this.paymentId
    val serviceId: Long = this.service?.id ?: 0L
    val datetime: Long = this.datetime
    // The DTO name takes the payment's parameter, while the service's own name goes to
    // serviceName.
    val name: String = this.parameter ?: ""
    val image: String = this.service?.image ?: ""
    val amount: BigDecimal = this.amount
    val cardTypes: List<String> = this.service?.cardTypes ?: arrayListOf()
    val categoryId: Long = this.service?.categoryId ?: 0L
    val minLimit: BigDecimal = this.service?.minLimit ?: BigDecimal.ZERO
    val maxLimit: BigDecimal = this.service?.maxLimit ?: BigDecimal.ZERO
    val serviceName: String = this.service?.name ?: ""
    val maintenance: Boolean = this.service?.maintenance ?: false

    // Named arguments keep minLimit and maxLimit matched, though their order here differs from the
    // constructor's.
    return RegularPaymentDto(
        paymentId = paymentId,
        serviceId = serviceId,
        datetime = datetime,
        name = name,
        image = image,
        amount = amount,
        cardTypes = cardTypes,
        categoryId = categoryId,
        minLimit = minLimit,
        maxLimit = maxLimit,
        serviceName = serviceName,
        maintenance = maintenance
    )
}
