/*
 * Holds the name, parameter, amount, image, description and status of one payment for display.
 */
package uz.click.evo.ui.myhome.confirm.model

import uz.click.evo.utils.dialogs.PaymentStatus

class ResultMyHomePaymentDto(
        var name: String = "",
        var parameter: String = "",
        var amount: Double? = null,
        var image: String = "",
        var paymentDescription: String? = "",
        var paymentStatus: PaymentStatus
)
