/*
 * Packs the view model's sendRequestFunds into a four-argument callback, so a funds request can be
 * sent through a plain function value.
 */
package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import java.math.BigDecimal
import uz.myid.android.sdk.ChatTransferViewModel
import uz.myid.android.sdk.QuadFunction

class SendRequestFundsAction(boundReceiver: Any?) : FunctionReferenceImpl(4, boundReceiver, ChatTransferViewModel::class.java, "sendRequestFunds", "sendRequestFunds(JLjava/math/BigDecimal;ZLjava/lang/String;)V", 0), QuadFunction<Long, BigDecimal?, Boolean, String?, Unit> {

    /**
     * Arguments pass through unchanged and in order; the amount and comment may be null.
     */
    override fun invoke(chatId: Long, amount: BigDecimal?, flag: Boolean, comment: String?) {
        (this.receiver as ChatTransferViewModel).sendRequestFunds(chatId, amount, flag, comment)
    }
}
