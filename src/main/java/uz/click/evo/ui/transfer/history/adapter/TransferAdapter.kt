/*
 * A RecyclerView adapter that shows one mixed list of transfer chats, phone contacts and header
 * marker objects, picking a row layout from the runtime class of each element. setItems swaps the
 * list and the current search text and then redraws every row. onBindViewHolder formats phone
 * numbers, masking the middle digits of chat numbers unless the search text matches them, and
 * highlights the search text. Click handlers set once per holder look up the element at the
 * holder's current position when the click happens, then pass it to Listener. bindHelper keys each
 * chat's swipe layout by chatId so that only one row is open at a time.
 */
package uz.click.evo.ui.transfer.history.adapter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.click.evo.utils.views.CountMessagesTextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.views.ProfileLogoImageView

class TransferAdapter(val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by getItemViewType; HEADER_CHATS_EMPTY and HEADER_EMPTY_ALL share one
     * layout and one holder.
     */
    companion object {
        const val CHAT = 0
        const val CONTACT = 1
        const val HEADER_CONTACTS = 2
        const val HEADER_CHATS_EMPTY = 4
        const val HEADER_EMPTY_ALL = 5
    }

    /**
     * Each element must be a TransferChat, a Contact or one of the three header marker classes
     * below; any other type makes getItemViewType throw.
     */
    var items = listOf<Any>()
    /**
     * Current search text, used both to choose highlighting and to decide whether masked chat
     * digits are revealed.
     */
    var selectionText = ""

    interface Listener {
        fun onContactItemClick(contact: Contact)
        fun onChatItemClick(chat: TransferChat)
        fun deleteChat(item: TransferChat)
        fun onProfileImageLongClick(imageUrl: String)
    }

    /**
     * Shared by all chat rows: hourFormat for messages from today, dayFormat for older ones, with
     * the locale fixed when the adapter is created.
     */
    val hourFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dayFormat: SimpleDateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())

    /**
     * Sets the list and the search text together before notifyDataSetChanged, so every visible row
     * is rebound against the new search text; there is no diffing.
     */
    fun setItems(items: List<Any>, selectionText: String) {
        this.items = items
        this.selectionText = selectionText
        notifyDataSetChanged()
    }

    /**
     * The check order does not matter because the classes are distinct, but an unknown element
     * throws instead of falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is TransferChat -> CHAT
            items[position] is Contact -> CONTACT
            items[position] is HeaderChatsEmpty -> HEADER_CHATS_EMPTY
            items[position] is HeaderContacts -> HEADER_CONTACTS
            items[position] is HeaderEmptyAll -> HEADER_EMPTY_ALL
            else -> throw Throwable("error type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHAT -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transfer_account, parent, false)
                TransferViewHolder(v)
            }
            CONTACT -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transfer_contact, parent, false)
                ContactViewHolder(v)
            }
            HEADER_CONTACTS -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transfer_header, parent, false)
                HeaderViewHolder(v)
            }
            // Both empty-header types inflate the same layout; EmptyHeaderViewHolder.bind picks
            // the text from the element's class.
            HEADER_CHATS_EMPTY, HEADER_EMPTY_ALL -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_transfer_empty_header, parent, false)
                EmptyHeaderViewHolder(v)
            }

            else -> throw Throwable("error type")
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransferViewHolder -> {
                val item = items[position] as TransferChat
                holder.bind(item)

                var selection = ""
                var phoneNum = item.participant
                // Only 12-character numbers are reformatted; for "998901234567" the pieces are
                // "998", "90", "123"+"45", "67", which gives "+998 901234567" unmasked or "+998
                // 90*****67" masked; any other length is shown as stored.
                if (phoneNum.length == 12) {
                    // Middle digits stay hidden unless the chat came from a contact or the search matches the number's end
                    var senkveSimvollar =
                        phoneNum.substring(5, 8) + phoneNum.substring(8, 10)
                    if (!item.mergedFromContact) {
                        // Numbers not merged from a contact are revealed only when the search has
                        // at least 7 characters and the number ends with it, e.g. "1234567"
                        // reveals "998901234567".
                        if (selectionText.length < 7 || !phoneNum.endsWith(selectionText)) {
                            senkveSimvollar = "*****"
                        }
                    }
                    phoneNum = "+" +
                            phoneNum.substring(0, 3) + " " +
                            phoneNum.substring(3, 5) +
                            senkveSimvollar +
                            phoneNum.substring(10, 12)

                }
                // A single-character search is not highlighted: an empty selection is passed
                // instead.
                if (selectionText.length > 1) {
                    selection = selectionText
                }

                StyleTextUtils.colorSubSeq(phoneNum, selection, holder.tvPhoneNumber)
                // Binding the swipe layout under the chat id lets bindHelper restore the open or
                // closed state when a recycled view shows that chat again.
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
                    .also { bindHelper.bind(it, item.chatId.toString()) }
            }
            is ContactViewHolder -> {
                val item = items[position] as Contact
                holder.bind(item)

                var selection = ""
                // Contact numbers get "+998" prepended with no spacing and are never masked,
                // unlike chat numbers.
                val phoneNum = "+998" + item.mobileNumber

                if (selectionText.length > 1) {
                    selection = selectionText
                }

                StyleTextUtils.colorSubSeq(phoneNum, selection, holder.tvPhoneNumber)
            }
            is HeaderViewHolder -> {
                holder.bind(items[position])
            }
            is EmptyHeaderViewHolder -> {
                holder.bind(items[position])
            }
            else -> throw Throwable("error type")
        }
    }

    /**
     * Listeners are attached once in init and read items at click time, so they follow the current
     * list rather than the element bound first.
     */
    inner class TransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPhoneNumber: TextView = itemView.findViewById<TextView>(R.id.tvPhoneNumber)

        init {
            itemView.findViewById<CardView>(R.id.cvContent).setOnClickListener {
                // After a removal or full refresh the holder can have NO_POSITION; indexing items
                // with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onChatItemClick(items[adapterPosition] as TransferChat)
            }

            // Long press opens the swipe layout to reveal the delete button and returns true so
            // the plain click does not also fire.
            itemView.findViewById<CardView>(R.id.cvContent).setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).open(true)
                true
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.deleteChat(items[adapterPosition] as TransferChat)
            }

            // The avatar long press is consumed but forwards nothing when the chat has no
            // imageUrl.
            itemView.findViewById<ProfileLogoImageView>(R.id.ivIcon).setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                (items[adapterPosition] as TransferChat).imageUrl?.let { imgUrl ->
                    listener.onProfileImageLongClick(imgUrl)
                }
                true
            }

            val context = itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).context
            // The shake animation is loaded once per holder and played on the delete icon each
            // time the row finishes opening.
            val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_hor)
            itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setSwipeListener(
                object : SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onOpened(view: SwipeRevealLayout?) {
                        super.onOpened(view)
                        itemView.findViewById<AppCompatImageView>(R.id.ivDelete)
                            .startAnimation(shakeAnimation)
                    }
                }
            )
        }

        fun bind(item: TransferChat) {
            itemView.findViewById<ProfileLogoImageView>(R.id.ivIcon).apply {
                // An empty name falls back to the click_user string, both for the avatar title and
                // for tvFullName.
                val title = if (item.name.isNotEmpty()) {
                    item.name
                } else {
                    itemView.context.getText(R.string.click_user).toString()
                }
                if (item.imageUrl != null) {
                    setProfile(title, item.imageUrl)
                } else {
                    setProfile(title, null)
                }
            }

            (itemView.findViewById(R.id.tvFullName) as TextView).also {
                it.text = if (item.name.isNotEmpty()) {
                    item.name
                } else {
                    itemView.context.getText(R.string.click_user).toString()
                }
            }

            (itemView.findViewById(R.id.tvDate) as TextView).also {
                // Cleared first so a recycled row does not keep an old date when lastMessageDate
                // is null; the timestamp is in seconds, hence the multiply by 1000 before
                // DateUtils and Date.
                it.text = ""
                item.lastMessageDate?.let { timestamp ->
                    it.text =
                        if (DateUtils.isToday(timestamp * 1000)) hourFormat.format(Date(timestamp * 1000))
                        else dayFormat.format(Date(timestamp * 1000))
                }

            }

            // The badge is hidden for zero or negative counts and shown with the count otherwise.
            if (item.unreadCount > 0) {
                (itemView.findViewById(R.id.tvCountMessages) as CountMessagesTextView).show()
                (itemView.findViewById(R.id.tvCountMessages) as CountMessagesTextView)
                    .setCountText(item.unreadCount.toString())
            } else {
                (itemView.findViewById(R.id.tvCountMessages) as CountMessagesTextView).gone()
            }

            // Chat rows are drawn at full opacity, while contact rows are dimmed.
            itemView.alpha = 1f
        }
    }

    /**
     * Contact rows react to a tap anywhere on the row and have no swipe or delete.
     */
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPhoneNumber: TextView = itemView.findViewById<TextView>(R.id.tvPhoneNumber)

        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onContactItemClick(items[adapterPosition] as Contact)
            }
        }

        fun bind(item: Contact) {
            itemView.findViewById<ProfileLogoImageView>(R.id.ivIcon)
                .setProfileUri(item.name, item.imgUri, R.color.black_4d4)

            (itemView.findViewById(R.id.tvFullName) as TextView).also {
                it.text = item.name
            }

            // Contacts are dimmed to 0.6 so they stand apart from existing chats.
            itemView.alpha = 0.6f
        }
    }

    /**
     * Only HeaderContacts is accepted; any other element throws.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Any) {
            if (item is HeaderContacts) {
                (itemView.findViewById(R.id.tvHeader) as TextView).also {
                    it.text = itemView.context.getString(R.string.transfer_contacts_header)
                }
            } else {
                throw Throwable("error type")
            }
        }
    }

    /**
     * Chooses between the no-chats and the nothing-at-all message; any other element throws.
     */
    inner class EmptyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Any) {
            if (item is HeaderChatsEmpty) {
                (itemView.findViewById(R.id.tvHeaderEmpty) as TextView).also {
                    it.text = itemView.context.getString(R.string.transfer_empty_chats_header)
                }
            } else if (item is HeaderEmptyAll) {
                (itemView.findViewById(R.id.tvHeaderEmpty) as TextView).also {
                    it.text = itemView.context.getString(R.string.transfer_empty_all_header)
                }
            } else {
                throw Throwable("error type")
            }
        }
    }

    /**
     * Initialized with the adapter, before any bind; setOpenOnlyOne(true) closes the previously
     * open row when another opens.
     */
    val bindHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }

    /**
     * Stateless marker classes: putting an instance into items adds the matching header row.
     */
    class HeaderChatsEmpty
    class HeaderEmptyAll
    class HeaderContacts
}
