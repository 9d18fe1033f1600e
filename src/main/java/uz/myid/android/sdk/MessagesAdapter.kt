/*
 * Feeds a RecyclerView with a chat-like list of payment messages, separators and list-state rows.
 * setItems stores the raw list, and rebuildRows derives three things from it: the displayed rows,
 * a map of cashback text per message, and a map from raw index to row index. getItemViewType,
 * onBindViewHolder and getDisplayPosition read those results. Each message row goes by sender and
 * status to an incoming, outgoing or cashback holder, whose bind methods reset the views they
 * touch so recycled holders drop old state. Clicks go back through MessageActionListener, and each
 * click looks up its message from the holder's current position.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.UnsupportedThrower
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionStatus
import uz.click.evo.data.local.entity.TransactionType

/**
 * currentUserId decides which side a message is drawn on, and listener receives every user action
 * raised by the holders.
 */
internal class MessagesAdapter(
    private val currentUserId: String,
    val listener: MessageActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Callbacks for the holders' buttons and rows; each action method receives the Messages shown
     * in the clicked row at click time.
     */
    internal interface MessageActionListener {
        fun onPlaceholderBound()
        fun onDetailsRequested(message: Messages)
        fun onOpenRequested(message: Messages)
        fun onPayRequested(message: Messages)
        fun onPayInvoiceRequested(message: Messages)
        fun onCancelRequested(message: Messages)
        fun onRepeatRequested(message: Messages)
        fun onShareRequested(message: Messages)
        fun onRetryRequested(message: Messages)
    }

    /**
     * Ensures onPlaceholderBound fires at most once per setItems call, however often the
     * placeholder row is rebound.
     */
    private var listenerNotified = false
    /**
     * Raw list as given to setItems; it is only read to rebuild rows, never shown directly.
     */
    private var items: ArrayList<Any> = arrayListOf()
    /**
     * Rows actually displayed; getItemCount, getItemViewType and every bind read this, never
     * items.
     */
    private var rows: List<Any> = emptyList()
    /**
     * Keyed by messageId of the message that absorbed preceding cashback requests; the value is
     * the text of the last absorbed request.
     */
    private var cashbackTexts: Map<String, String> = emptyMap()
    /**
     * Same length as items; entry i is the row showing raw item i, or -1 when that item was
     * dropped.
     */
    private var positionMap: IntArray = IntArray(0)

    /**
     * Hours and minutes in the device locale read once at construction; a later locale change is
     * not picked up by this adapter instance.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Groups thousands with a non-breaking space and always uses '.' for decimals, whatever the
     * locale's own separators are.
     */
    private val amountFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = '\u00A0'
            decimalSeparator = '.'
        },
    ).apply {
        // With a minimum of 0 fraction digits, trailing zeros are dropped: 1234567.50 prints as "1
        // 234 567.5" and 100.00 as "100".
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    /**
     * View types 0 to 4 must match the branches in onCreateViewHolder; cashback requests take type
     * 3 before any sender test.
     */
    override fun getItemViewType(position: Int): Int = when (val item = rows[position]) {
        is Messages -> when {
            item.messageType == TransactionType.CASHBACK_REQUEST -> 3
            // A successful transfer request swaps sides: the current user's own request that
            // succeeded is drawn as incoming (1), and another user's succeeded request as outgoing
            // (2).
            item.userId == currentUserId && item.messageStatus == TransactionStatus.TRANSFER_REQUEST_SUCCESS -> 1
            item.userId == currentUserId -> 2
            item.messageStatus == TransactionStatus.TRANSFER_REQUEST_SUCCESS -> 2
            else -> 1
        }

        is SeparatorItem -> 0
        is ListItem -> 4
        else -> {
            FailureHandler.report()
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Inflates the binding matching the type from getItemViewType without attaching it to parent,
     * leaving attachment to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> PlaceholderViewHolder(
            ProgressBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        1 -> IncomingViewHolder(
            CardDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        2 -> OutgoingViewHolder(
            ItemOutgoingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        3 -> CashbackViewHolder(
            ItemCashbackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        4 -> SectionViewHolder(
            ItemSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> FailureHandler.report()
    }

    /**
     * Dispatches on the holder class rather than the view type; each branch casts rows[position]
     * to the type that getItemViewType mapped to that holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaceholderViewHolder -> {
                // The placeholder is type 0, a SeparatorItem row; its first bind after each
                // setItems notifies the listener once.
                if (!listenerNotified) {
                    listener.onPlaceholderBound()
                    listenerNotified = true
                }
            }

            is CashbackViewHolder -> holder.bindText(rows[position] as Messages)

            is SectionViewHolder -> holder.bindLabel(rows[position] as ListItem)

            is IncomingViewHolder -> {
                val message = rows[position] as Messages
                holder.bindDate(message)
                holder.bindText(message)
                holder.bindDebt(message)
                holder.bindPayment(message)
                // A null lookup, when no cashback preceded this message, makes bindCode hide the
                // code row.
                holder.bindCode(cashbackTexts[message.messageId])
            }

            is OutgoingViewHolder -> {
                val message = rows[position] as Messages
                holder.bindDate(message)
                holder.bindDebt(message)
                holder.bindText(message)
                holder.bindPayment(message)
                holder.bindCode(cashbackTexts[message.messageId])
            }

            else -> throw Throwable("Error type")
        }
    }

    /**
     * Replaces the whole list; rows and maps are rebuilt before the full refresh so every rebind
     * sees the new state.
     */
    internal fun setItems(newItems: ArrayList<Any>) {
        items = newItems
        rebuildRows()
        // Reset after the rebuild so the next placeholder bind on the new data notifies again.
        listenerNotified = false
        notifyDataSetChanged()
    }

    // Cashback requests are folded into the next message: their text is shown on it and they map to its row.
    private fun rebuildRows() {
        // Example: items [Sep, CB1, CB2, M1, CB3, Sep, M2] give rows [Sep, M1, CB3, Sep, M2],
        // positionMap [0,1,1,1,2,3,4], and M1 gets CB2's text if it is not blank.
        val rebuiltRows = ArrayList<Any>(items.size)
        val rebuiltPositionMap = IntArray(items.size) { -1 }
        val rebuiltCashbackTexts = hashMapOf<String, String>()
        // Raw indices of cashback requests waiting for a following message; they stay pending
        // across non-separator, non-message items.
        val pendingCashback = arrayListOf<Int>()

        // Used when no message follows: pending cashback requests become their own rows, in raw
        // order.
        fun flushPending() {
            if (pendingCashback.isEmpty()) return
            pendingCashback.forEach { sourceIndex ->
                rebuiltPositionMap[sourceIndex] = rebuiltRows.size
                rebuiltRows.add(items[sourceIndex])
            }
            pendingCashback.clear()
        }

        items.forEachIndexed { index, item ->
            when (item) {
                is Messages -> {
                    if (item.messageType == TransactionType.CASHBACK_REQUEST) {
                        pendingCashback.add(index)
                    } else {
                        if (pendingCashback.isNotEmpty()) {
                            // Only the last pending request supplies text; earlier ones in the
                            // same run are hidden and contribute nothing.
                            val cashbackMessage = items[pendingCashback.last()] as Messages
                            cashbackMessage.text
                                ?.takeIf { it.isNotBlank() }
                                ?.let { rebuiltCashbackTexts[item.messageId] = it }
                            // Absorbed requests get no row of their own and point at the row the
                            // message is about to take, which is rebuiltRows.size before the add.
                            pendingCashback.forEach { sourceIndex ->
                                rebuiltPositionMap[sourceIndex] = rebuiltRows.size
                            }
                            pendingCashback.clear()
                        }
                        rebuiltPositionMap[index] = rebuiltRows.size
                        rebuiltRows.add(item)
                    }
                }

                is SeparatorItem -> {
                    // A separator ends a run, so earlier cashbacks are shown as their own rows
                    // above it rather than merged into a later message.
                    flushPending()
                    rebuiltPositionMap[index] = rebuiltRows.size
                    rebuiltRows.add(item)
                }

                else -> {
                    // Drops such items at the start and right after another ListItem, so they
                    // never lead the list and never repeat; dropped indices stay -1.
                    if (rebuiltRows.isEmpty() || rebuiltRows.last() is ListItem) return@forEachIndexed
                    rebuiltPositionMap[index] = rebuiltRows.size
                    rebuiltRows.add(item)
                }
            }
        }

        // Cashback requests at the end of the list with no message after them still get rows.
        flushPending()
        rows = rebuiltRows
        cashbackTexts = rebuiltCashbackTexts
        positionMap = rebuiltPositionMap
    }

    /**
     * Converts a raw index from items into a row index; indices out of range also give -1.
     */
    fun getDisplayPosition(position: Int): Int =
        positionMap.getOrElse(position) { -1 }

    /**
     * Returns null for NO_POSITION (-1) and for rows that are not messages, so click handlers
     * ignore stale clicks.
     */
    private fun getMessageAt(position: Int): Messages? = rows.getOrNull(position) as? Messages

    /**
     * Rounds to two places half-even before formatting: 12.345 becomes 12.34 and 12.355 becomes
     * 12.36.
     */
    private fun formatAmount(payment: Payment2): String =
        amountFormat.format(payment.amount.setScale(2, RoundingMode.HALF_EVEN))

    /**
     * createdAt is in seconds; multiplying by a Long gives milliseconds without Int overflow, e.g.
     * 3600 becomes 3_600_000.
     */
    private fun formatTimestamp(context: Context, timestamp: Int): String =
        context.getString(str.message_time, timeFormat.format(timestamp * 1_000L))

    private fun bindStatusBadgeView(
        container: View,
        icon: ImageView,
        label: TextView,
        payment: Payment2?,
    ) {
        val message = payment?.statusText
        // With no payment or an empty status text the badge is hidden and the label cleared, so a
        // recycled badge keeps no old text.
        if (payment == null || message.isNullOrEmpty()) {
            container.hideAndReturn()
            label.text = ""
            return
        }

        val context = container.context
        container.show()
        label.text = message
        // Negative status is error, exactly 2 is success, and every other value, including 0, 1
        // and 3, is drawn as pending.
        when {
            payment.status < 0 -> {
                container.setBackgroundResource(drawable.bg_msg_status_error)
                icon.setImageResource(drawable.ic_msg_status_error)
                icon.clearColorFilter()
                label.setTextColor(context.resolveColor(attr.statusErrorTextColor))
            }

            payment.status == 2 -> {
                container.setBackgroundResource(drawable.bg_msg_status_success)
                icon.setImageResource(drawable.ic_msg_status_success)
                icon.clearColorFilter()
                label.setTextColor(context.resolveColor(attr.statusSuccessTextColor))
            }

            else -> {
                container.setBackgroundResource(drawable.bg_msg_status_pending)
                icon.setImageResource(commonDrawable.ic_repeat)
                icon.setColorFilter(context.resolveColor(attr.statusPendingIconColor))
                label.setTextColor(context.resolveColor(attr.statusPendingTextColor))
            }
        }
    }

    /**
     * Blank counts as missing here, so a whitespace-only value hides the row.
     */
    private fun setOptionalText(container: View, label: TextView, value: String?) {
        if (value.isNullOrBlank()) {
            container.hideAndReturn()
            label.text = ""
            return
        }

        container.show()
        label.text = value
    }

    /**
     * Placeholder rows have nothing to bind; their only effect is the one-time listener call in
     * onBindViewHolder.
     */
    internal inner class PlaceholderViewHolder(binding: ProgressBinding2) :
        RecyclerView.ViewHolder(binding.root)

    internal inner class SectionViewHolder(binding: ItemSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val labelView = binding.labelView

        /**
         * Loading and Error take localized strings, Text shows its own text, and any other
         * ListItem goes to UnsupportedThrower.
         */
        fun bindLabel(item: ListItem) {
            val text = when (item) {
                ListItem.Loading -> itemView.context.getString(str.list_loading)
                ListItem.Error -> itemView.context.getString(str.list_error)
                is ListItem.Text -> item.text
                else -> UnsupportedThrower.throwUnsupported()
            }
            labelView.text = text
        }
    }

    internal inner class CashbackViewHolder(binding: ItemCashbackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val textView = binding.textView

        /**
         * Blank text is shown as an empty string rather than null, clearing what a recycled holder
         * showed.
         */
        fun bindText(message: Messages) {
            textView.text = message.text?.takeIf { it.isNotBlank() } ?: ""
        }
    }

    internal inner class IncomingViewHolder(
        private val binding: CardDetailBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A createdAt of 0 hides the time instead of formatting the epoch start.
         */
        fun bindDate(message: Messages) {
            if (message.createdAt == 0) {
                binding.hintText.hideAndReturn()
                return
            }

            binding.hintText.show()
            binding.hintText.text = formatTimestamp(itemView.context, message.createdAt)
        }

        fun bindCode(code: String?) {
            setOptionalText(binding.bodyRow, binding.subtitleText, code)
        }

        /**
         * Only the two waiting statuses set and show the header row; the other branches set just
         * the status title.
         */
        fun bindStatusLabel(status: TransactionStatus?) {
            val context = itemView.context
            when (status) {
                TransactionStatus.INVOICE_WAITING -> {
                    binding.statusText.text = context.getString(str.invoice_title)
                    binding.headerRow.show()
                    binding.titleText.text = context.getString(str.pay_invoice)
                }

                TransactionStatus.TRANSFER_REQUEST_WAITING -> {
                    binding.statusText.text = context.getString(str.transfer_request_title)
                    binding.headerRow.show()
                    binding.titleText.text = context.getString(str.transfer_request_action)
                }

                TransactionStatus.TRANSFER_REQUEST_SUCCESS -> {
                    binding.statusText.text = context.getString(str.transfer_request_title)
                }

                TransactionStatus.TRANSFER_REQUEST_ERROR -> {
                    binding.statusText.text = context.getString(str.transfer_request_title)
                }

                else -> {
                    binding.statusText.text = context.getString(str.invoice_title)
                }
            }
        }

        /**
         * Clears caption text when hiding so a recycled row never keeps an earlier message's text.
         */
        fun bindText(message: Messages) {
            if (message.text.isNullOrEmpty()) {
                binding.footerRow.hideAndReturn()
                binding.captionText.text = ""
                return
            }
            binding.footerRow.show()
            binding.captionText.text = message.text
        }

        fun bindDebt(message: Messages) {
            if (message.details?.isDebt == true) {
                binding.valueText.show()
            } else {
                binding.valueText.hideAndReturn()
            }
        }

        /**
         * A missing payment goes to FailureHandler.report(), so incoming rows expect every message
         * to carry one.
         */
        fun bindPayment(message: Messages) {
            val payment = message.payment ?: run { FailureHandler.report() }

            binding.detailText.text = formatAmount(payment)
            // Hidden before bindStatusLabel so that only INVOICE_WAITING and
            // TRANSFER_REQUEST_WAITING end with the header visible on a rebound holder.
            binding.headerRow.hideAndReturn()
            bindStatusLabel(message.messageStatus)
            bindStatusBadgeView(binding.actionRow, binding.backIcon, binding.noteText, payment)
        }

        /**
         * Listeners are set once per holder and read the row at click time, so they stay correct
         * after the holder is rebound to another message.
         */
        init {
            binding.contentRow.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onDetailsRequested(message)
            }

            binding.actionRow.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onOpenRequested(message)
            }

            // The same view cancels a waiting invoice and pays in every other status.
            binding.labelText.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                when (message.messageStatus) {
                    TransactionStatus.INVOICE_WAITING -> listener.onCancelRequested(message)
                    else -> listener.onPayRequested(message)
                }
            }

            // The header action pays a waiting invoice and repeats in every other status, matching
            // the titles set in bindStatusLabel.
            binding.titleText.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                when (message.messageStatus) {
                    TransactionStatus.INVOICE_WAITING -> listener.onPayInvoiceRequested(message)
                    else -> listener.onRepeatRequested(message)
                }
            }
        }
    }

    internal inner class OutgoingViewHolder(
        private val binding: ItemOutgoingBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindDate(message: Messages) {
            if (message.createdAt == 0) {
                binding.dateText.hideAndReturn()
                return
            }

            binding.dateText.show()
            binding.dateText.text = formatTimestamp(itemView.context, message.createdAt)
        }

        fun bindCode(code: String?) {
            setOptionalText(binding.codeRow, binding.codeText, code)
        }

        /**
         * Sets buttons and title per status on top of bindPayment's reset of the action, accept
         * code and retry views; any status not listed goes to UnsupportedThrower.
         */
        fun bindStatus(message: Messages) {
            val context = itemView.context
            when (message.messageStatus) {
                // Transfers still waiting hide the retry button even when bindPayment just made it
                // visible for a known paymentId.
                TransactionStatus.TRANSFER_WAITING, TransactionStatus.TRANSFER_WALLET_WAITING -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.retryButton.hideAndReturn()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                }

                TransactionStatus.TRANSFER_SUCCESS -> {
                    binding.receiptButton.show()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                }

                TransactionStatus.TRANSFER_ERROR -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                }

                TransactionStatus.TRANSFER_REQUEST_WAITING -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.statusText.text = context.getString(str.transfer_request_title)
                    binding.actionRow.show()
                }

                TransactionStatus.TRANSFER_REQUEST_SUCCESS -> {
                    binding.receiptButton.show()
                    binding.statusText.text = context.getString(str.transfer_request_title)
                }

                TransactionStatus.TRANSFER_REQUEST_ERROR -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.statusText.text = context.getString(str.transfer_request_title)
                }

                TransactionStatus.INVOICE_WAITING -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                    // Shown only with a non-empty accept code; the code is inserted into the
                    // format string, and each occurrence of it is colored.
                    message.details?.acceptCode?.takeIf { it.isNotEmpty() }
                        ?.let { acceptCode ->
                            SpanTextHelper.colorSubstrings(
                                text = context.getString(str.accept_code_format, acceptCode),
                                substrings = acceptCode,
                                textView = binding.acceptCodeText,
                                color = context.resolveColor(attr.messageTextColor)
                            )
                            binding.acceptCodeRow.show()
                        }
                    binding.actionRow.show()
                }

                TransactionStatus.INVOICE_SUCCESS -> {
                    binding.receiptButton.show()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                }

                TransactionStatus.INVOICE_ERROR -> {
                    binding.receiptButton.invisibleAndReturn()
                    binding.statusText.text = context.getString(str.outgoing_payment_title)
                }

                else -> UnsupportedThrower.throwUnsupported()
            }
        }

        /**
         * Share is always shown; an empty text is replaced by a placeholder string in the hint
         * color.
         */
        fun bindText(message: Messages) {
            val context = itemView.context
            binding.shareButton.show()
            if (message.text.isNullOrEmpty()) {
                binding.messageText.text = context.getString(str.empty_message)
                binding.messageText.setTextColor(context.resolveColor(attr.hintTextColor))
            } else {
                binding.messageText.text = message.text
                binding.messageText.setTextColor(context.resolveColor(attr.messageTextColor))
            }
        }

        fun bindDebt(message: Messages) {
            if (message.details?.isDebt == true) {
                binding.debtRow.show()
            } else {
                binding.debtRow.hideAndReturn()
            }
        }

        /**
         * Both paths reset the action, accept code and retry views, since RecyclerView reuses
         * holders across messages.
         */
        fun bindPayment(message: Messages) {
            // Without a payment, bindStatus is skipped entirely, so every view it would set is
            // cleared or hidden here instead.
            val payment = message.payment ?: run {
                binding.paymentText.text = ""
                binding.actionRow.hideAndReturn()
                binding.acceptCodeRow.hideAndReturn()
                binding.retryButton.hideAndReturn()
                binding.receiptButton.invisibleAndReturn()
                binding.statusText.text = ""
                bindStatusBadgeView(binding.statusBadgeRow, binding.statusIcon, binding.statusLabel, null)
                return
            }
            binding.paymentText.text = formatAmount(payment)
            binding.actionRow.hideAndReturn()
            binding.acceptCodeRow.hideAndReturn()
            // Set before bindStatus, so the status-specific hiding in bindStatus wins for waiting
            // transfers.
            binding.retryButton.visibility =
                if (payment.paymentId != null) View.VISIBLE else View.GONE
            bindStatus(message)
            bindStatusBadgeView(
                binding.statusBadgeRow,
                binding.statusIcon,
                binding.statusLabel,
                payment
            )
        }

        /**
         * The badge row and the receipt button both call onOpenRequested; other buttons each map
         * to one callback, resolved from the current row.
         */
        init {
            binding.detailsButton.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onDetailsRequested(message)
            }

            binding.shareButton.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onShareRequested(message)
            }

            binding.cancelButton.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onCancelRequested(message)
            }

            binding.retryButton.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onRetryRequested(message)
            }

            binding.statusBadgeRow.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onOpenRequested(message)
            }

            binding.receiptButton.setOnClickListener {
                val message = getMessageAt(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onOpenRequested(message)
            }
        }
    }
}
