package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PayBridgeHandler

/**
 * Bound callback that calls consume on the given pay handler.
 */
class ConsumePaymentRef(handler: PayBridgeHandler) :
    FunctionReferenceImpl(0, handler, PayBridgeHandler::class.java, "consume", "consume()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as PayBridgeHandler).consume()
    }
}
