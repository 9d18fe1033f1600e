/*
 * Hands a SubscribeResponse to the receiver ConfirmFragment's showSubscriptionDialog; the
 * parameter is non-null and the receiver is cast on each call, so both must be present.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.click.evo.data.remote.response.yandex.SubscribeResponse

class YandexSuccessDialogHandler(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ConfirmFragment::class.java,
    "showPaymentYandexSuccessDialog",
    "showPaymentYandexSuccessDialog(Luz/click/evo/data/remote/response/yandex/SubscribeResponse;)V",
    0
), Function1<SubscribeResponse, Any?> {
    override fun invoke(p1: SubscribeResponse) {
        (receiver as ConfirmFragment).showSubscriptionDialog(p1)
    }
}
