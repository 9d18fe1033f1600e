/*
 * Renders a transfer chat as a RecyclerView list of incoming and outgoing payment messages,
 * cashback notices and a trailing load-more row. getItemViewType picks one of four view types per
 * item, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from a
 * Messages entry, choosing icon, colors, visible blocks and a formatted title from the message
 * status. Expansion of each message's payment details is read from itemsState, keyed by message
 * id, so it survives view recycling. Reaching the load-more row calls Listener.loadMore once, and
 * the guard is re-armed only when a new list is assigned to items.
 */
package uz.click.evo.ui.transfer.message.adapter

import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.entity.TransactionStatus
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.StyleTextUtils

/**
 * Every row click and action is handed back through listener; the adapter itself only calls
 * listener.loadMore directly.
 */
class MessageAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; they must stay distinct,
     * and a code missing from onCreateViewHolder makes it throw IllegalStateException.
     */
    companion object {
        const val LOADING_MORE = 0
        const val MESSAGE_IN = 1
        const val MESSAGE_OUT = 2
        const val CASHBACK = 3
    }

    /**
     * Items may be Messages or LoadingMoreMessages; any other type makes getItemViewType throw.
     * Assigning a whole new list is the only path that re-arms load-more and refreshes the list,
     * so appending to the current list in place leaves isLoadMoreState set and no refresh is
     * issued.
     */
    var items: ArrayList<Any> = arrayListOf()
        set(value) {
            field = value
            isLoadMoreState = false
            notifyDataSetChanged()
        }
    /**
     * Per-message UI state keyed by messageId; a message with no entry binds as collapsed.
     */
    var itemsState: HashMap<String, ChatState> = hashMapOf()
    /**
     * Read once when the adapter is built; a later change to Preferences.phoneNumber does not
     * affect an existing adapter's incoming/outgoing split.
     */
    val myPhonenNumber = Preferences.phoneNumber
    /**
     * Full time for the details block; all three formatters use the default locale captured when
     * the adapter is created.
     */
    val simpleDateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())
    val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dayFromat = SimpleDateFormat("MMM dd", Locale.getDefault())
    /**
     * On API 21 and above, expand and collapse also write the details block's layout height, not
     * just its visibility.
     */
    val isAnimationEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /**
     * Set when a load-more row is bound, so rebinding that row while a page is loading does not
     * call loadMore again.
     */
    var isLoadMoreState = false
    /**
     * Formats amounts with a non-breaking space for grouping and at most two fraction digits, so
     * 1234567.5 becomes "1 234 567.5" and 1000.0 becomes "1 000".
     */
    val decimalFormat: DecimalFormat

    init {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        // A non-breaking space keeps a long amount from wrapping across lines, and the decimal
        // point is fixed whatever the locale's own separator is.
        symbols.groupingSeparator = '\u00A0'
        symbols.decimalSeparator = '.'
        decimalFormat = DecimalFormat("#,###.##", symbols)
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            MESSAGE_IN -> MessageInViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_in, parent, false)
            )
            MESSAGE_OUT -> MessageOutViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_msg_out, parent, false)
            )
            CASHBACK -> CashbackHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_cashback, parent, false)
            )
            LOADING_MORE -> LoadingMoreHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_loadmore, parent, false)
            )
            else -> throw IllegalStateException()
        }

    /**
     * The load-more row, when present, is an element of items and is counted here like any
     * message.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Holders are recycled, so each branch sets both the shown and the hidden state of every view
     * it touches; a view set in only one case would keep stale content from an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageInViewHolder -> {
                // expand view
                val messageData = items[position] as Messages
                // The message id keys the expansion state rather than the position, so inserting
                // rows above does not move an open details block onto another message.
                val pos = (items[position] as Messages).messageId
                val messageState = itemsState[pos]

                // Null state and isExpanded false both collapse.
                if (messageState?.isExpanded == true) {
                    // expand
                    if (isAnimationEnabled) {
                        // A recycled holder may come back with height 0 from an earlier collapse,
                        // so height is restored to WRAP_CONTENT before showing; without it the
                        // block would be visible but have no height.
                        holder.llPaymentStatus.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.llPaymentStatus.requestLayout()
                    }
                    holder.llPaymentStatus.show()
                } else {
                    // collapse
                    if (isAnimationEnabled) {
                        // Height 0 is the start point for expanding, matching the reset done in
                        // the expand branch.
                        holder.llPaymentStatus.layoutParams.height = 0
                    }
                    holder.llPaymentStatus.gone()
                }

                // start edit views
                // show time view if time is not zero
                if (messageData.createdAt != 0) {
                    // createdAt is used as seconds since the epoch; multiplying by 1000L turns it
                    // into a Long of milliseconds before formatting, so a value of 90 becomes
                    // 90000 and large values cannot overflow Int.
                    holder.tvTime.show()
                    holder.llTransferTime.show()
                    holder.tvTransferTime.text    = simpleDateFormat.format(messageData.createdAt * 1000L)
                    // Today's messages show only the hour, older ones the month and day, while the
                    // details block always shows the full time and date.
                    holder.tvTime.text            =
                        if (DateUtils.isToday(messageData.createdAt * 1000L)) {
                            hourFormat.format(messageData.createdAt * 1000L)
                        } else {
                            dayFromat.format(messageData.createdAt * 1000L)
                        }
                } else {
                    holder.tvTime.gone()
                    holder.llTransferTime.gone()
                }

                // An empty but non-null comment still shows the comment block; only null hides it.
                if (messageData.text != null) {
                    holder.llComment.show()
                    holder.tvComment.text = messageData.text
                } else {
                    holder.llComment.gone()
                }

                // set transfer id
                if (messageData.payment == null) {
                    // An incoming message without a payment cannot be bound, so binding fails at
                    // once instead of failing later inside the status branches.
                    throw IllegalStateException()
                }

                // Null or empty payment ids both hide the id row and clear its text so a recycled
                // view shows no old id.
                if (messageData.payment?.paymentId.isNullOrEmpty()) {
                    holder.tvTransferId.text = ""
                    holder.llUserId.gone()
                } else {
                    holder.tvTransferId.text = messageData.payment?.paymentId
                    holder.llUserId.show()
                }

                // statusNote is read as a non-null string here; this visibility can be overridden
                // by the status block further down.
                if (messageData.payment!!.statusNote.isNotEmpty()) {
                    holder.llTransferNote.show()
                    holder.tvTransferStatus.text             = messageData.payment?.statusNote
                } else {
                    holder.llTransferNote.gone()
                }

                // set title with amount and status note in bold
                // statuses for button
                holder.llInvoiceActionBtns.gone()
                // Both action-button rows start hidden so only the branch for the current status
                // can show one.
                holder.llRequestActionBtns.gone()

                // The when yields the title string and has no else, so it compiles only while it
                // covers every TransactionStatus; a new status needs a branch here and in the
                // outgoing branch.
                val messageTxt = when (messageData.getMessageStatus()) {
                    // Only INVOICE_WAITING shows the invoice accept and reject buttons on an
                    // incoming message.
                    TransactionStatus.INVOICE_WAITING -> {
                        holder.llInvoiceActionBtns.show()
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        // Each branch also picks the status icon and the note color, and fills the
                        // amount into its string resource through decimalFormat.
                        holder.itemView.context.getString(R.string.transfer_msg_in_invoice_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.INVOICE_SUCCESS -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_invoice_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.INVOICE_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_invoice_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_SUCCESS -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_p2p_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_WALLET_WAITING -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_p2p_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_WAITING -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_p2p_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_p2p_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    // getItemViewType flips TRANSFER_REQUEST_SUCCESS messages to the other side,
                    // so this branch runs for the current user's own accepted requests.
                    TransactionStatus.TRANSFER_REQUEST_SUCCESS -> {
                        /* IN request is accepted */
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_request_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    // Only TRANSFER_REQUEST_WAITING shows the request accept and reject buttons.
                    TransactionStatus.TRANSFER_REQUEST_WAITING -> {
                        /* IN request has not been accepted */
                        holder.llRequestActionBtns.show()
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_request_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_REQUEST_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_request_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                }

                // The amount is formatted with the same decimalFormat used for messageTxt, so the
                // string passed equals the one embedded in the title.
                StyleTextUtils.boldSubSeqList(messageTxt, listOf("${decimalFormat.format(messageData.payment?.amount)}", "${messageData.payment?.statusNote}"), holder.tvMessage)

                // messege status
                // IN
                if ((messageData.payment?.status != null) && !messageData.payment?.statusNote.isNullOrEmpty()) {
                    // Runs only when status is non-null and statusNote is non-empty: a negative
                    // status such as -3 shows the note in the error color and hides the note
                    // block, 1 shows the note block instead, 2 shows the note in the success
                    // color, and any other value hides the status text.
                    if (messageData.payment!!.status!! < 0) {
                        holder.tvMessageStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.tvMessageStatus.show()
                        holder.llTransferNote.gone()
                        holder.tvMessageStatus.text = messageData.payment!!.statusNote
                    } else if (messageData.payment!!.status == 1) {
                        holder.tvMessageStatus.gone()
                        holder.llTransferNote.show()
                        holder.tvMessageStatus.text = ""
                    } else if (messageData.payment?.status == 2) {
                        holder.tvMessageStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.tvMessageStatus.show()
                        holder.llTransferNote.gone()
                        holder.tvMessageStatus.text = messageData.payment!!.statusNote
                    } else {
                        holder.tvMessageStatus.gone()
                        holder.tvMessageStatus.text = ""
                    }
                } else {
                    // Without a status or note both status views are hidden, overriding the note
                    // block visibility set above.
                    holder.tvMessageStatus.gone()
                    holder.llTransferNote.gone()
                    holder.tvMessageStatus.text = ""
                }
                // end edit views
            }

            is MessageOutViewHolder -> {
                // expand view
                val messageData = items[position] as Messages
                // Outgoing messages use the same id-keyed expansion state as incoming ones.
                val messageState = itemsState[(items[position] as Messages).messageId]

                // Same height reset as the incoming branch, for the same recycling reason.
                if (messageState?.isExpanded == true) {
                    // expand
                    if (isAnimationEnabled) {
                        holder.llPaymentStatus.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        holder.llPaymentStatus.requestLayout()
                    }
                    holder.llPaymentStatus.show()
                } else {
                    // collapse
                    if (isAnimationEnabled) {
                        holder.llPaymentStatus.layoutParams.height = 0
                    }
                    holder.llPaymentStatus.gone()
                }

                // start edit views
                // show time view if time is not zero
                if (messageData.createdAt != 0) {
                    // Same seconds-to-milliseconds handling and same-day check as the incoming
                    // branch.
                    holder.tvTime.show()
                    holder.llTransferTime.show()
                    holder.tvTransferTime.text    = simpleDateFormat.format(messageData.createdAt * 1000L)
                    holder.tvTime.text            =
                        if (DateUtils.isToday(messageData.createdAt * 1000L)) {
                            hourFormat.format(messageData.createdAt * 1000L)
                        } else {
                            dayFromat.format(messageData.createdAt * 1000L)
                        }
                } else {
                    holder.tvTime.gone()
                    holder.llTransferTime.gone()
                }

                // Outgoing rows always show either the comment or the add-comment prompt, never
                // both.
                if (messageData.text != null) {
                    holder.tvComment.text = messageData.text
                    holder.llComment.show()
                    holder.llAddComment.gone()
                } else {
                    holder.tvComment.text = ""
                    holder.llAddComment.show()
                    holder.llComment.gone()
                }

                // set transfer id
                if (messageData.payment == null) {
                    // Binding an outgoing message without a payment also fails immediately, here
                    // with a Throwable carrying a message.
                    throw Throwable("payment is null")
                }

                if (messageData.payment?.paymentId.isNullOrEmpty()) {
                    holder.tvTransferId.text = ""
                    holder.llUserId.gone()
                } else {
                    holder.tvTransferId.text = messageData.payment?.paymentId
                    holder.llUserId.show()
                }

                // Shows the status note block only for a non-empty note; the status block below
                // may hide it again.
                if (messageData.payment!!.statusNote.isNotEmpty()) {
                    holder.llTransferNote.show()
                    holder.tvTransferStatus.text             = messageData.payment?.statusNote
                } else {
                    holder.llTransferNote.gone()
                }

                // Invoice cancel, SMS code and wallet accept controls are reset before the when so
                // only INVOICE_WAITING or TRANSFER_WALLET_WAITING can show them on this bind.
                holder.btnCancelInvoice.gone()
                holder.llMsgOutSms.gone()
                holder.tvAcceptWalletTransfer.gone()
                holder.tvCode.text = ""

                // set title with amount, "P2P" and status note in bold
                val messageTxt = when (messageData.getMessageStatus()) {
                    // The when also has no else, so every TransactionStatus must have a branch.
                    TransactionStatus.INVOICE_WAITING -> {
                        // The code, the cancel button and the SMS block appear only for a waiting
                        // invoice whose details carry a non-empty acceptCode; a null details or
                        // empty code leaves them hidden.
                        if (!messageData.details?.acceptCode.isNullOrEmpty()) {
                            holder.tvCode.text = messageData.details!!.acceptCode
                            holder.btnCancelInvoice.show()
                            holder.llMsgOutSms.show()
                        }
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_invoice_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.INVOICE_SUCCESS -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_invoice_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.INVOICE_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_invoice_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_SUCCESS -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_p2p_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    // Only TRANSFER_WALLET_WAITING shows the wallet accept control on an outgoing
                    // row.
                    TransactionStatus.TRANSFER_WALLET_WAITING -> {
                        holder.tvAcceptWalletTransfer.show()
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_wallet_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_WAITING -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_p2p_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_p2p_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    // Reached for requests accepted by the other side, since getItemViewType shows
                    // those as outgoing.
                    TransactionStatus.TRANSFER_REQUEST_SUCCESS -> {
                        /* OUT request has accepted */
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                        holder.itemView.context.getString(R.string.transfer_msg_in_transfer_request_success).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_REQUEST_WAITING -> {
                        /* OUT request has not accepted */
                        holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_request_waiting).format(decimalFormat.format(messageData.payment?.amount))
                    }
                    TransactionStatus.TRANSFER_REQUEST_ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_failed)
                        holder.tvTransferStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                        holder.itemView.context.getString(R.string.transfer_msg_out_transfer_request_error).format(decimalFormat.format(messageData.payment?.amount))
                    }
                }

                // The outgoing title also passes the literal "P2P" alongside the amount and status
                // note.
                StyleTextUtils.boldSubSeqList(messageTxt, listOf("${decimalFormat.format(messageData.payment?.amount)}", "P2P", "${messageData.payment?.statusNote}"), holder.tvMessage)

                // message status
                // OUT
                if ((messageData.payment?.status != null) && !messageData.payment?.statusNote.isNullOrEmpty()) {
                    // Negative status picks the error color, 1 the waiting color and 2 the success
                    // color; for any status the text is shown and the note block hidden, unlike
                    // the incoming branch where status 1 hides the text.
                    if (messageData.payment!!.status!! < 0) {
                        holder.tvMsgOutMessageStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
                    } else if (messageData.payment!!.status == 1) {
                        holder.tvMsgOutMessageStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
                    } else if (messageData.payment?.status == 2) {
                        holder.tvMsgOutMessageStatus.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
                    }
                    // With a status and a non-empty note the status text replaces the note block.
                    holder.tvMsgOutMessageStatus.show()
                    holder.llTransferNote.gone()
                    holder.tvMsgOutMessageStatus.text = messageData.payment!!.statusNote
                } else {
                    // Without status or note both are hidden and the text is cleared for reuse.
                    holder.tvMsgOutMessageStatus.gone()
                    holder.llTransferNote.gone()
                    holder.tvMsgOutMessageStatus.text = ""
                }
                // end edit views
            }
            is CashbackHolder -> {
                // Cashback rows need a payment; a null payment throws at the !! below.
                val message = items[position] as Messages
                // The amount fills the string resource's format argument, and the same formatted
                // amount is passed below so it matches the text.
                val resultMessage = holder.itemView.context.getString(R.string.transfer_cashback_message, decimalFormat.format(message.payment!!.amount))
                StyleTextUtils.boldSubSeqList(resultMessage, listOf("${decimalFormat.format(message.payment!!.amount)}", holder.itemView.context.getString(R.string.cash_back_notify)), holder.tvMessage)
            }
            is LoadingMoreHolder -> {
                // The first bind of the load-more row requests the next page and sets the flag;
                // later binds do nothing until items is reassigned.
                if (!isLoadMoreState) {
                    listener.loadMore()
                    isLoadMoreState = true
                }
            }
            else -> throw Throwable("Error type")
        }
    }

    /**
     * Chooses the row side: a CASHBACK_REQUEST message is a cashback row; a message whose userId
     * equals the stored phone number is outgoing and any other is incoming, except that
     * TRANSFER_REQUEST_SUCCESS swaps the side, so an own accepted request shows as incoming and
     * another user's as outgoing.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = items[position]) {
            is Messages -> {
                if (item.messageType == TransactionType.CASHBACK_REQUEST) {
                    CASHBACK
                } else {
                    if (item.userId == myPhonenNumber) {
                        if (item.getMessageStatus() == TransactionStatus.TRANSFER_REQUEST_SUCCESS) {
                            MESSAGE_IN
                        } else {
                            MESSAGE_OUT
                        }
                    } else {
                        if (item.getMessageStatus() == TransactionStatus.TRANSFER_REQUEST_SUCCESS) {
                            MESSAGE_OUT
                        } else {
                            MESSAGE_IN
                        }
                    }
                }
            }
            is LoadingMoreMessages -> LOADING_MORE
            else -> throw IllegalStateException()
        }



    /**
     * Holds the incoming layout's views, looked up once at creation so binding does no
     * findViewById calls.
     */
    inner class MessageInViewHolder(messageView: View) : RecyclerView.ViewHolder(messageView) {
        val tvTime: TextView                    = messageView.findViewById(R.id.tvTime)
        val ivStatus: AppCompatImageView        = messageView.findViewById(R.id.ivStatus)
        val tvMessage: TextView                 = messageView.findViewById(R.id.tvMessage)
        val tvTransferId: TextView              = messageView.findViewById(R.id.tvTransferId)
        val tvTransferTime: TextView            = messageView.findViewById(R.id.tvTransferTime)
        val tvTransferStatus: TextView          = messageView.findViewById(R.id.tvTransferStatus)
        val llComment: LinearLayout             = messageView.findViewById(R.id.llComment)
        val llInvoiceActionBtns: LinearLayout   = messageView.findViewById(R.id.llInvoiceActionBtns)
        val llRequestActionBtns: LinearLayout   = messageView.findViewById(R.id.llRequestActionBtns)
        val tvReject: TextView                  = messageView.findViewById(R.id.tvReject)
        val tvAccept: TextView                  = messageView.findViewById(R.id.tvAccept)
        val tvRejectRequest: TextView           = messageView.findViewById(R.id.tvRejectRequest)
        val tvAcceptRequest: TextView           = messageView.findViewById(R.id.tvAcceptRequest)
        val llTransferTime: LinearLayout        = messageView.findViewById(R.id.llTransferTime)
        val llUserId: LinearLayout              = messageView.findViewById(R.id.llUserId)
        val llTransferNote: LinearLayout        = messageView.findViewById(R.id.llTransferNote)
        val tvComment: TextView                 = messageView.findViewById(R.id.tvComment)
        val llPaymentStatus: LinearLayout       = messageView.findViewById(R.id.llPaymentStatus)
        val tvMessageStatus: TextView           = messageView.findViewById(R.id.tvMessageStatus)

        /**
         * Gives the click listener objects, which receive this holder, access to the enclosing
         * adapter.
         */
        val adapter: MessageAdapter get() = this@MessageAdapter

        init {
            // The item is looked up at click time through adapterPosition rather than captured at
            // bind time, so clicks resolve to the row's current message after inserts or moves.
            // A tap on the message opens or closes its payment details.
            messageView
                .findViewById<LinearLayout>(R.id.llMessageMainContainer)
                .setOnClickListener(ExpandClickListener(this))

            tvReject.setOnClickListener(RejectClickListener(this))
            tvAccept.setOnClickListener(AcceptClickListener(this))
            tvRejectRequest.setOnClickListener(RejectRequestClickListener(this))
            tvAcceptRequest.setOnClickListener(AcceptRequestClickListener(this))
        }
    }

    /**
     * Holds the outgoing layout's views; the ids differ from the incoming layout, so the field
     * names map onto the MsgOut ids.
     */
    inner class MessageOutViewHolder(messageView: View) : RecyclerView.ViewHolder(messageView) {
        val tvTime: TextView                        = messageView.findViewById(R.id.tvMsgOutTime)
        val llTransferTime: LinearLayout            = messageView.findViewById(R.id.llMsgOutTransferTime)
        val tvTransferTime: TextView                = messageView.findViewById(R.id.tvMsgOutTransferTime)
        val llUserId: LinearLayout                  = messageView.findViewById(R.id.llMsgOutUserId)
        val tvTransferId: TextView                  = messageView.findViewById(R.id.tvMsgOutTransferId)
        val llComment: LinearLayout                 = messageView.findViewById(R.id.llMsgOutComment)
        val tvComment: TextView                     = messageView.findViewById(R.id.tvMsgOutComment)
        val llTransferNote: LinearLayout            = messageView.findViewById(R.id.llMsgOutTransferNote)
        val tvTransferStatus: TextView              = messageView.findViewById(R.id.tvMsgOutTransferStatus)
        val tvMessage: TextView                     = messageView.findViewById(R.id.tvMsgOutMessage)
        val ivStatus: AppCompatImageView            = messageView.findViewById(R.id.ivMsgOutStatus)
        val llPaymentStatus: LinearLayout           = messageView.findViewById(R.id.llMsgOutPaymentStatus)
        val llAddComment: LinearLayout              = messageView.findViewById(R.id.llAddComment)
        val ivEditComment: AppCompatImageView       = messageView.findViewById(R.id.ivEditComment)
        val llMsgOutSms: LinearLayout               = messageView.findViewById(R.id.llMsgOutSms)
        val btnCancelInvoice: TextView              = messageView.findViewById(R.id.btnCancelInvoice)
        val tvCode: TextView                        = messageView.findViewById(R.id.tvCode)
        val tvMsgOutMessageStatus: TextView         = messageView.findViewById(R.id.tvMsgOutMessageStatus)
        val tvAcceptWalletTransfer: TextView        = messageView.findViewById(R.id.tvAcceptWalletTransfer)

        /**
         * Lets the click listener objects reach the enclosing adapter through this holder.
         */
        val adapter: MessageAdapter get() = this@MessageAdapter

        /**
         * Listeners are attached once when the holder is created, not on each bind, and each
         * receives this holder rather than a message.
         */
        init {
            messageView
                .findViewById<LinearLayout>(R.id.llMsgOutMessageMainContainer)
                .setOnClickListener(PaymentStatusToggleListener(this))

            // The add-comment prompt and the edit icon get different listener classes, both built
            // from this holder.
            llAddComment.setOnClickListener(AddCommentClickListener(this))
            ivEditComment.setOnClickListener(AddCommentAltClickListener(this))
            btnCancelInvoice.setOnClickListener(RejectOutClickListener(this))
            tvAcceptWalletTransfer.setOnClickListener(AcceptOutClickListener(this))
        }
    }

    /**
     * Has no views to bind; binding it only triggers the load-more call.
     */
    inner class LoadingMoreHolder(loadingMoreView: View) : RecyclerView.ViewHolder(loadingMoreView)

    /**
     * Holds the single text view used for the cashback notice.
     */
    inner class CashbackHolder(cashbackView: View) : RecyclerView.ViewHolder(cashbackView) {
        val tvMessage: TextView     = cashbackView.findViewById(R.id.tvMessage)
    }

    /**
     * Callbacks take the Messages item; loadMore takes none and is called from onBindViewHolder
     * when the load-more row is bound.
     */
    interface Listener {
        fun onMessageItemClick(item: Messages)
        fun onAcceptClick(item: Messages)
        fun onRejectClick(item: Messages)
        fun onAcceptRequestClick(item: Messages)
        fun onRejectRequestClick(item: Messages)
        fun onAddComment(item: Messages)
        /**
         * Called once per load-more row bind cycle; the caller must assign a new items list to
         * allow the next call.
         */
        fun loadMore()
    }
}
