/*
 * Groups a parameter map, info entries and service data for a payment confirmation.
 */
package uz.click.evo.data.remote.response.payment.confirm

import uz.click.evo.data.remote.response.yandex.Info

data class PaymentConfirm(
    val parameters: HashMap<String, Any>,
    val info: List<Info>,
    val service: ServiceConfirm
)
