/*
 * Submits the partner's pin first and calls checkout only when that pin is non-empty, returning
 * null on an empty pin or a thrown checkout.
 */
package uz.click.evo.ui.confirmation

import uz.myid.android.sdk.CheckoutResponse
import uz.myid.android.sdk.dap

suspend fun PaymentConfirmationViewModel.partnerCheckout(
    partnerId: String,
    checkout: suspend (String) -> CheckoutResponse,
    label: String
): Pair<String, CheckoutResponse>? {
    val pin = checkoutService.submitPin(partnerId)
    if (pin.isEmpty()) return null
    return try {
        partnerId to checkout(partnerId)
    } catch (e: Throwable) {
        dap.e("Bnpl").b(e, "$label Checkout failed for partner=$partnerId")
        null
    }
}
