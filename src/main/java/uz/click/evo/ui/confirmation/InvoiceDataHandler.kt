package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * Bound to PaymentConfirmationViewModel.setInvoiceData; a null Long is forwarded as is.
 */
class InvoiceDataHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    PaymentConfirmationViewModel::class.java,
    "setInvoiceData",
    "setInvoiceData(Ljava/lang/Long;)V",
    0
), Function1<Long?, Unit> {
    override fun invoke(p1: Long?) {
        (receiver as PaymentConfirmationViewModel).setInvoiceData(p1)
    }
}
