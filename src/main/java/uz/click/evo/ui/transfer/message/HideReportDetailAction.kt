package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.ChatTransferViewModel

/**
 * Bound to a ChatTransferViewModel; any other receiver fails the cast in invoke.
 */
class HideReportDetailAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, ChatTransferViewModel::class.java, "hideReportDetail", "hideReportDetail()V", 0), Function0<Unit> {

    override fun invoke() {
        (this.receiver as ChatTransferViewModel).hideReportDetail()
    }
}
