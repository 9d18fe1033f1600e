package uz.click.evo.ui.transfer.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.transfer.message.cardpicker.CardPickerSheetFragment
import uz.click.evo.ui.transfer.message.cardpicker.ReciverCardPickerSheetFragment
import uz.click.evo.ui.transfer.message.model.ClickUser
import uz.click.evo.ui.transfer.message.adapter.ChatState
import uz.click.evo.ui.transfer.message.adapter.MessageAdapter
import uz.click.evo.ui.transfer.message.dialog.acceptrequest.AcceptRequestDialog
import uz.click.evo.ui.transfer.message.dialog.addcomment.AddCommentDialog
import uz.click.evo.ui.transfer.message.dialog.sendcode.SendCodeDialog
import uz.myid.android.sdk.ActivityTransferMessageBinding
import uz.myid.android.sdk.R

/**
 * The transfer chat screen (the regular path while the new P2P flow is off). Written from its
 * callers: TransferMessageWrapperActivity, which builds its intents here and retargets them to
 * itself, the navigation helpers and the debt history. The extras are the ones the wrapper reads:
 * CHAT, CHAT_FROM_NOTIFY, SEARCH_TEXT, AMOUNT, ACCOUNT_ID and DEBT_ID; MESSAGE carries a prefilled message.
 * The chat itself runs on TransferMessageViewModel: the chat from CHAT (or loaded by the id in
 * CHAT_FROM_NOTIFY), its messages in MessageAdapter, and the message actions handed to the view model.
 * The transfer row under the list: the sender card (picked in CardPickerSheetFragment), in a phone chat
 * the receiver (ReciverCardPickerSheetFragment), the amount and the transfer button, which sends the
 * transfer as a chat message; the sent message comes into the list, a failure shows its message.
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
        // The push actions (posted by EvoMessagingService) bring this chat's new and changed messages.
        EvoApplication.fcmMessages.observe(this) { viewModel.onNotificationIncome(it) }

        initTransfer()
        initMessageActions()

        if (intent.hasExtra("ACCOUNT_ID")) viewModel.accountId = intent.getLongExtra("ACCOUNT_ID", 0)
        val chat = intent.getSerializableExtra("CHAT") as? TransferChat
        val chatFromNotify = intent.getStringExtra("CHAT_FROM_NOTIFY")?.toLongOrNull()
        when {
            chat != null -> viewModel.initChat(
                chat,
                intent.getStringExtra("EXTRA_CARD_NUMBER"),
                intent.getStringExtra("SEARCH_TEXT"),
                intent.getStringExtra("EXTRA_CARD_HASH_NUMBER"),
            )
            chatFromNotify != null -> viewModel.getChat(chatFromNotify)
        }
        (intent.getSerializableExtra("AMOUNT") as? BigDecimal)?.let { binding.etAmount.setText(it.toPlainString()) }
    }

    private fun initTransfer() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.cardPickerContainer, CardPickerSheetFragment())
            .replace(R.id.receiverPickerContainer, ReciverCardPickerSheetFragment())
            .commit()
        binding.tvCardName.setOnClickListener { viewModel.openCardPickerDrawer.postValue(true) }
        binding.tvReceiver.setOnClickListener { viewModel.openReciverCardPickerDrawer.postValue(true) }
        binding.etAmount.doAfterTextChanged { text -> viewModel.inputAmount(text?.toString()?.toDoubleOrNull()) }
        binding.btnTransfer.setOnClickListener { viewModel.transfer() }

        viewModel.openCardPickerDrawer.observe(this) { open -> binding.cardPickerContainer.visibility = visibleIf(open) }
        viewModel.openReciverCardPickerDrawer.observe(this) { open ->
            binding.receiverPickerContainer.visibility = visibleIf(open)
        }
        viewModel.selectedCard.observe(this) { card ->
            binding.tvCardName.text = card?.let { it.cardName + " " + it.cardNumber + " " + (it.balance?.toPlainString() ?: "") }
            if (viewModel.chat.value != null) viewModel.updateLimits()
        }
        viewModel.sendToCards.observe(this) { cards -> binding.tvReceiver.visibility = visibleIf(cards.isNotEmpty()) }
        viewModel.defaultSendToCard.observe(this) { receiver ->
            binding.tvReceiver.text = when (receiver) {
                is ParticipantCard -> receiver.cardholder + " " + receiver.cardNumber
                is ClickUser -> getString(R.string.click_user)
                else -> getString(R.string.choose_recipient)
            }
            viewModel.inputAmount(binding.etAmount.text?.toString()?.toDoubleOrNull())
            if (viewModel.chat.value != null && viewModel.selectedCard.value != null) viewModel.updateLimits()
        }
        viewModel.commisionAmount.observe(this) { commission ->
            binding.tvCommission.visibility = visibleIf(commission != null)
            binding.tvCommission.text = getString(R.string.commission) + ": " + commission
        }
        viewModel.enableTransferButton.observe(this) { enabled -> binding.btnTransfer.isEnabled = enabled }
        viewModel.transferLoading.observe(this) { sending ->
            binding.btnTransfer.isEnabled = sending == null && viewModel.enableTransferButton.value == true
        }
        viewModel.errorOther.observe(this, ::showErrorRequestDialog)
    }

    /**
     * The sheets the message actions open: accepting an invoice or a request (pay it from the selected
     * card) and a message's comment.
     */
    private fun initMessageActions() {
        viewModel.openAcceptCodeDialog.observe(this) { open ->
            val message = viewModel.acceptMessage
            val invoiceId = message?.details?.invoiceId
            if (open == true && !invoiceId.isNullOrEmpty()) {
                SendCodeDialog.newInstance(invoiceId, message.payment?.amount)
                    .show(supportFragmentManager, SendCodeDialog::class.java.name)
            }
        }
        viewModel.openAddCommentDialog.observe(this) { open ->
            val message = viewModel.commentMessage
            if (open == true && message != null) {
                AddCommentDialog.newInstance(message.messageId, message.text ?: "")
                    .show(supportFragmentManager, AddCommentDialog::class.java.name)
            }
        }
        viewModel.openTransferRequestAcceptDialog.observe(this) { open ->
            val message = viewModel.acceptTransferRequestMessage
            val invoiceId = message?.details?.invoiceId
            if (open == true && !invoiceId.isNullOrEmpty()) {
                AcceptRequestDialog.newInstance(invoiceId, message.payment?.amount ?: BigDecimal.ZERO)
                    .show(supportFragmentManager, AcceptRequestDialog::class.java.name)
            }
        }
    }

    private fun visibleIf(shown: Boolean?): Int = if (shown == true) android.view.View.VISIBLE else android.view.View.GONE

    private fun showErrorRequestDialog(message: String?) {
        showErrorDialog(message ?: getString(R.string.error))
    }

    companion object {
        /** The route name under which notifications open this screen through the history. */
        const val ROUTE_NAME = "TransferMessageActivity"

        fun createForMessage(activity: Activity, message: String?): Intent =
            Intent(activity, TransferMessageActivity::class.java).apply {
                putExtra("MESSAGE", message)
            }

        fun createForChat(
            activity: Activity,
            chat: TransferChat,
            searchText: String? = null,
            cardNumberHash: String? = null,
        ): Intent = Intent(activity, TransferMessageActivity::class.java).apply {
            putExtra("CHAT", chat)
            putExtra("SEARCH_TEXT", searchText)
            putExtra("EXTRA_CARD_HASH_NUMBER", cardNumberHash)
        }

        /**
         * ACCOUNT_ID is stored only when given, as a Long. The amount travels as a BigDecimal, the type the wrapper
         * reads; text that is no number is left out.
         */
        fun createForChatWithAccount(
            activity: Activity,
            chat: TransferChat,
            message: String?,
            amount: String?,
            accountId: Long?,
        ): Intent = createForChat(activity, chat).apply {
            putExtra("MESSAGE", message)
            amount?.toBigDecimalOrNull()?.let { putExtra("AMOUNT", it) }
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
