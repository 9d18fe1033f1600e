package uz.click.evo.ui.transfer.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.ui.transfer.message.adapter.ChatState
import uz.click.evo.ui.transfer.message.adapter.MessageAdapter
import uz.myid.android.sdk.ActivityTransferMessageBinding

/**
 * The transfer chat screen (the regular path while the new P2P flow is off). Written from its
 * callers: TransferMessageWrapperActivity, which builds its intents here and retargets them to
 * itself, the navigation helpers and the debt history. The extras are the ones the wrapper reads:
 * CHAT, CHAT_FROM_NOTIFY, AMOUNT, ACCOUNT_ID and DEBT_ID; MESSAGE carries a prefilled message.
 * The chat itself runs on TransferMessageViewModel: the chat from CHAT (or loaded by the id in
 * CHAT_FROM_NOTIFY), its messages in MessageAdapter, and the message actions handed to the view model.
 */
@AndroidEntryPoint
class TransferMessageActivity :
    Hilt_TransferMessageActivity<ActivityTransferMessageBinding>(ActivityTransferMessageBinding::inflate) {

    override val viewModel: TransferMessageViewModel by viewModels()

    private val adapter: MessageAdapter = MessageAdapter(object : MessageAdapter.Listener {
        override fun onMessageItemClick(item: Messages) {
            // A tap opens or closes the message's payment details.
            val state = adapter.itemsState.getOrPut(item.messageId) { ChatState() }
            state.isExpanded = !state.isExpanded
            adapter.notifyItemChanged(adapter.items.indexOf(item))
        }

        override fun onAcceptClick(item: Messages) = viewModel.accept(item)
        override fun onRejectClick(item: Messages) = viewModel.rejectInvoice(item)
        override fun onAcceptRequestClick(item: Messages) = viewModel.acceptTransferRequestClicked(item)
        override fun onRejectRequestClick(item: Messages) = viewModel.rejectTransferRequest(item)
        override fun onAddComment(item: Messages) = viewModel.addCommentClicked(item)
        override fun loadMore() = viewModel.getMoreMessages()
    })

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { finish() }
        // The messages come newest first, so the list grows upwards from the bottom.
        binding.rvMessages.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.rvMessages.adapter = adapter

        viewModel.chat.observe(this) { chat -> binding.tvTitle.text = chat?.name }
        viewModel.items.observe(this) { items -> adapter.items = items }
        viewModel.addMessegePosition.observe(this) { position ->
            adapter.notifyItemInserted(position ?: return@observe)
            binding.rvMessages.scrollToPosition(position)
        }
        viewModel.updateMessegePosition.observe(this) { position -> adapter.notifyItemChanged(position) }

        if (intent.hasExtra("ACCOUNT_ID")) viewModel.accountId = intent.getLongExtra("ACCOUNT_ID", 0)
        val chat = intent.getSerializableExtra("CHAT") as? TransferChat
        val chatFromNotify = intent.getStringExtra("CHAT_FROM_NOTIFY")?.toLongOrNull()
        when {
            chat != null -> viewModel.initChat(
                chat,
                intent.getStringExtra("EXTRA_CARD_NUMBER"),
                intent.getStringExtra("SEARCH_TEXT"),
            )
            chatFromNotify != null -> viewModel.getChat(chatFromNotify)
        }
        (intent.getSerializableExtra("AMOUNT") as? BigDecimal)?.let { viewModel.inputAmount(it.toDouble()) }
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
