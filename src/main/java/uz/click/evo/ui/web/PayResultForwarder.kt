package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PayBridgeHandler
import uz.myid.android.sdk.PayResult

/**
 * Bound reference to handler.send, usable where a (PayResult) -> Unit callback is needed.
 */
class PayResultForwarder(handler: PayBridgeHandler) :
    FunctionReferenceImpl(
        1,
        handler,
        PayBridgeHandler::class.java,
        "send",
        "send(Luz/click/evo/data/bridge/pay/PayResult;)V",
        0
    ),
    (PayResult) -> Unit {
    override fun invoke(result: PayResult) {
        (receiver as PayBridgeHandler).send(result)
    }
}
