/*
 * Converts a RegularPaymentResponse into a RegularPaymentDto, copying payment fields directly and
 * reading service fields from the nested service, with zero, empty, false or empty-list defaults
 * when null.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

fun RegularPaymentResponse.toRegularPaymentDto(): RegularPaymentDto {
    return RegularPaymentDto(
        paymentId = paymentId,
        serviceId = service?.id ?: 0L,
        datetime = datetime,
        parameter = parameter ?: "",
        image = service?.image ?: "",
        amount = amount,
        cardTypes = service?.cardTypes ?: arrayListOf(),
        categoryId = service?.categoryId ?: 0L,
        maxLimit = service?.maxLimit ?: BigDecimal.ZERO,
        minLimit = service?.minLimit ?: BigDecimal.ZERO,
        serviceName = service?.name ?: "",
        maintenance = service?.maintenance ?: false,
    )
}
