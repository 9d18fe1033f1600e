package uz.click.evo.ui.web

import uz.myid.android.sdk.FunctionReferenceBase
import uz.myid.android.sdk.PayBridgeHandler

/**
 * Bound callback that calls consume on the given pay handler.
 */
class ConsumePaymentRef(handler: PayBridgeHandler) :
    FunctionReferenceBase(0, handler, PayBridgeHandler::class.java, "consume", "consume()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as PayBridgeHandler).consume()
    }
}
