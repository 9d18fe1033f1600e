/*
 * Checks out every active partner concurrently in the given scope and returns the (partnerId,
 * response) pairs that succeeded, in the order of the input ids.
 */
package uz.click.evo.ui.confirmation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import uz.myid.android.sdk.CheckoutResponse

suspend fun PaymentConfirmationViewModel.partnerCheckoutAll(
    coroutines: CoroutineScope,
    activePartnerIds: List<String>,
    checkout: suspend (String) -> CheckoutResponse,
    label: String
): List<Pair<String, CheckoutResponse>> {
    return coroutines.run {
        // Null results from partnerCheckout are dropped, and an empty id list gives an empty list.
        activePartnerIds.map { partnerId ->
            async { partnerCheckout(partnerId, checkout, label) }
        }.awaitAll().filterNotNull()
    }
}
