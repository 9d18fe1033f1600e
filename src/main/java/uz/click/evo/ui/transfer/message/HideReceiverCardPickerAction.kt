package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import uz.myid.android.sdk.ChatTransferViewModel

/**
 * Bound to a ChatTransferViewModel; a receiver of any other type fails the cast in invoke.
 */
class HideReceiverCardPickerAction(boundReceiver: Any?) : FunctionReferenceImpl(0, boundReceiver, ChatTransferViewModel::class.java, "hideReceiverCardPickerBottomSheet", "hideReceiverCardPickerBottomSheet()V", 0), Function0<Unit> {

    override fun invoke() {
        (this.receiver as ChatTransferViewModel).hideReceiverCardPickerBottomSheet()
    }
}
