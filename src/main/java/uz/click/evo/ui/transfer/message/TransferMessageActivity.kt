package uz.click.evo.ui.transfer.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.math.BigDecimal
import uz.click.evo.data.local.entity.TransferChat
import uz.myid.android.sdk.ActivityTransferMessageBinding
import uz.myid.android.sdk.BaseActivity2

/**
 * The transfer chat screen (the regular path while the new P2P flow is off). Written from its
 * callers: TransferMessageWrapperActivity, which builds its intents here and retargets them to
 * itself, the navigation helpers and the debt history. The extras are the ones the wrapper reads:
 * CHAT, CHAT_FROM_NOTIFY, AMOUNT, ACCOUNT_ID and DEBT_ID; MESSAGE carries a prefilled message.
 */
class TransferMessageActivity :
    BaseActivity2<ActivityTransferMessageBinding>(ActivityTransferMessageBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
    }

    companion object {
        /** The route name under which notifications open this screen through the history. */
        const val ROUTE_NAME = "TransferMessageActivity"

        fun createForMessage(activity: Activity, message: String?): Intent =
            Intent(activity, TransferMessageActivity::class.java).apply {
                putExtra("MESSAGE", message)
            }

        /** The amount travels as a BigDecimal, the type the wrapper reads; text that is no number is left out. */
        fun createForChat(
            activity: Activity,
            chat: TransferChat,
            message: String? = null,
            amount: String? = null,
        ): Intent = Intent(activity, TransferMessageActivity::class.java).apply {
            putExtra("CHAT", chat)
            putExtra("MESSAGE", message)
            amount?.toBigDecimalOrNull()?.let { putExtra("AMOUNT", it) }
        }

        /** ACCOUNT_ID is stored only when given, as a Long. */
        fun createForChatWithAccount(
            activity: Activity,
            chat: TransferChat,
            message: String?,
            amount: String?,
            accountId: Long?,
        ): Intent = createForChat(activity, chat, message, amount).apply {
            accountId?.let { putExtra("ACCOUNT_ID", it) }
        }

        fun createForAmount(activity: Activity, amount: BigDecimal?, chat: TransferChat?): Intent =
            Intent(activity, TransferMessageActivity::class.java).apply {
                putExtra("AMOUNT", amount)
                chat?.let { putExtra("CHAT", it) }
            }

        /** The chat id goes in as text under CHAT_FROM_NOTIFY, which the wrapper parses. */
        fun newIntent(activity: Activity, chatId: String): Intent =
            Intent(activity, TransferMessageActivity::class.java).apply {
                putExtra("CHAT_FROM_NOTIFY", chatId)
            }

        fun newChatIntent(activity: Activity, chatId: String): Intent = newIntent(activity, chatId)

        /** Opens the chat of a debt: the debt id, its chat and the amount to repay. */
        fun newIntent(activity: Activity, debtId: Long, chatId: Long, amount: BigDecimal): Intent =
            newIntent(activity, chatId.toString()).apply {
                putExtra("DEBT_ID", debtId)
                putExtra("AMOUNT", amount)
            }
    }
}
