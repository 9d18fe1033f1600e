package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.PayBridgeHandler

/**
 * Bound callback that calls dismiss (the event is consumed) on the given pay handler.
 */
class ConsumePaymentRef(handler: PayBridgeHandler) :
    FunctionReferenceImpl(0, handler, PayBridgeHandler::class.java, "consume", "consume()V", 0),
    () -> Any? {
    override fun invoke() {
        (receiver as PayBridgeHandler).dismiss()
    }
}
