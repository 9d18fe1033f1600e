/*
 * Copies the id, service, logo, account, amount, params, card-type and maintenance fields of a
 * MultiPaymentService unchanged into a new MultiPaymentServiceDto, with no conversion or
 * filtering.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto

fun MultiPaymentService.toDto(): MultiPaymentServiceDto {
    return MultiPaymentServiceDto(
        id = this.id,
        serviceId = this.serviceId,
        serviceTitle = this.serviceTitle,
        logo = this.logo,
        account = this.account,
        amount = this.amount,
        params = this.params,
        cardTypes = this.cardTypes,
        maintenance = this.maintenance,
    )
}
