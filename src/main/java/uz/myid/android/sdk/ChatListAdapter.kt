/*
 * Feeds a RecyclerView a mixed list of chats, contacts, section titles and load-more rows, all
 * held as Any in one list that updateChats replaces wholesale. getItemViewType maps each element's
 * class to an integer, onCreateViewHolder maps that integer to a holder, and onBindViewHolder
 * casts the element back by the holder's class, so the three must stay in step. Holders are inner
 * classes that read adapter-wide state (totalCount, phoneQuery, searchActive, emptyVisible and the
 * shared swipe state). They report user actions to the ChatActionListener, looking the item up by
 * bindingAdapterPosition at click time.
 */
package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealLayout
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.utils.views.CountMessagesTextView
import uz.click.evo.utils.views.ProfileLogoImageView

class ChatListAdapter(val listener: ChatActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Total chat count from updateChats; ChatViewHolder shows its pin button only while this is
     * below 16, so 15 shows it and 16 hides it.
     */
    var totalCount: Int = 0
        private set
    /**
     * Query from updateChats; only its length is read, by isValidPhoneLength, which hides the pin
     * and archive buttons.
     */
    private var phoneQuery: String = ""

    /**
     * Both formatters are built once with the default locale and shared by every chat holder:
     * timeFormat for messages from today, dateFormat for older ones.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    /**
     * searchActive and emptyVisible only change the contacts header text; searchActive wins when
     * both are true.
     */
    var searchActive: Boolean = false
        private set
    var emptyVisible: Boolean = false
        private set

    /**
     * One swipe state shared by every chat holder and keyed by chat id in BaseChatViewHolder.bind;
     * setOpenOnlyOne(true) is set on it before any holder binds.
     */
    private val swipeState = SwipeRevealState().apply {
        setOpenOnlyOne(true)
    }

    /**
     * Elements are TransferChat, Contact or the marker classes below; any other element makes
     * getItemViewType throw.
     */
    private val itemList = arrayListOf<Any>()

    val items: List<Any>
        get() = itemList

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The pinned test must come before the plain TransferChat test, or pinned chats would get type
     * 0 and the plain chat layout. Each number returned here needs a branch in onCreateViewHolder;
     * for example a TransferChat with pinned = true returns -1, which creates a
     * PinnedChatViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is TransferChat && item.pinned -> -1
            item is TransferChat -> 0
            item is Contact -> 1
            item is PinnedTitleItem -> 2
            item is ContactsHeaderItem -> 6
            item is RecentTitleItem -> 3
            item is EmptyTitleItem -> 4
            item is LoadMoreChats -> 8
            item is LoadMoreContacts -> 9
            else -> throw IllegalStateException("Error type")
        }
    }

    /**
     * Replaces the whole list and the adapter-wide flags; null flags become false and query
     * defaults to empty. notifyDataSetChanged rebinds every row, which is needed because header
     * text and button visibility depend on these fields, not only on the items.
     */
    fun updateChats(
        chats: List<Any>,
        totalChats: Int,
        isSearchActive: Boolean? = null,
        isEmptyResult: Boolean? = null,
        query: String = ""
    ) {
        totalCount = totalChats
        searchActive = isSearchActive ?: false
        emptyVisible = isEmptyResult ?: false
        phoneQuery = query
        itemList.clear()
        itemList.addAll(chats)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Covers both chat holders, types -1 and 0; bind is open, so the subclass override
            // runs.
            holder is BaseChatViewHolder -> holder.bind(items[position] as TransferChat)
            holder is ContactViewHolder -> {
                val item = items[position] as Contact
                holder.bindContact(item)
                // The phone line is set here, not in bindContact: "998" is put in front of
                // mobileNumber and the result goes through formatPhone.
                holder.phoneView.text = "998${item.mobileNumber}".formatPhone()
            }
            holder is TitleViewHolder -> holder.bind(items[position])
            holder is ContactsHeaderViewHolder -> holder.bind(items[position])
            // Both load-more rows only switch between button and spinner according to the marker's
            // isLoading flag.
            holder is LoadMoreChatsViewHolder -> holder.setLoading((items[position] as LoadMoreChats).isLoading)
            holder is LoadMoreContactsViewHolder -> holder.setLoading((items[position] as LoadMoreContacts).isLoading)
            else -> throw IllegalStateException("Error type")
        }
    }

    /**
     * Types 2, 3 and 4 share one title holder that picks its text from the item class; types 8 and
     * 9 inflate the same layout but call different listener methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> PinnedChatViewHolder(
                PinnedChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            0 -> ChatViewHolder(
                ChatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> ContactViewHolder(
                ChooseLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            6 -> ContactsHeaderViewHolder(
                ContactsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            2, 3, 4 -> TitleViewHolder(
                TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            8 -> LoadMoreChatsViewHolder(
                LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            9 -> LoadMoreContactsViewHolder(
                LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalStateException("Error type")
        }
    }

    inner class TitleViewHolder(private val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any) {
            when (item) {
                is PinnedTitleItem -> binding.titleView.text = itemView.context.getString(R.string.pinned)
                is RecentTitleItem -> binding.titleView.text = itemView.context.getString(R.string.chats)
                is EmptyTitleItem -> binding.titleView.text = itemView.context.getString(R.string.no_chats)
                else -> throw IllegalStateException("Error type")
            }
        }
    }

    /**
     * Base for both chat rows: the root view must be a SwipeRevealLayout and each id looked up
     * below must exist in both chat layouts, or construction fails on the cast or the non-null
     * field.
     */
    abstract inner class BaseChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        protected val swipeLayout = view as SwipeRevealLayout
        protected val nameView: TextView = view.findViewById(R.id.name)
        protected val contentLayout: LinearLayout = view.findViewById(R.id.content_layout)
        protected val rowView: View = view.findViewById(R.id.row)
        protected val pinView: View = view.findViewById(R.id.pin)
        protected val actionView: View = view.findViewById(R.id.action)
        protected val secondaryActionView: View = view.findViewById(R.id.secondary_action)
        protected val avatarView: ImageView = view.findViewById(R.id.avatar)
        protected val logoView: ProfileLogoImageView = view.findViewById(R.id.logo)
        protected val titleView: TextView = view.findViewById(R.id.title)
        protected val verifiedView: View = view.findViewById(R.id.verified)
        protected val premiumView: View = view.findViewById(R.id.premium)
        protected val dateView: TextView = view.findViewById(R.id.date)
        protected val unreadView: CountMessagesTextView = view.findViewById(R.id.unread_count)
        protected val typeIcon: View = view.findViewById(R.id.type_icon)

        /**
         * Listeners are attached once per holder, not on every bind, and read the current item
         * through bindingAdapterPosition when clicked.
         */
        init {
            setListeners()
        }

        /**
         * Every visual property is set on both branches because holders are recycled; a property
         * left unset would keep the previous chat's state.
         */
        open fun bind(chat: TransferChat) {
            // A name that is empty after trimming falls back to the bn_title string, which then
            // also feeds the profile logo.
            var title = chat.name.trim()
            if (title.isEmpty()) {
                title = itemView.context.getText(R.string.bn_title).toString()
            }

            // CARD chats show the secondary action and a loaded avatar image; every other type
            // shows the primary action and a logo built from the title.
            when (chat.type) {
                CardSource.CARD -> {
                    actionView.hideAndReturn()
                    secondaryActionView.show()
                    avatarView.loadImage(chat.imageUrl)
                }
                else -> {
                    actionView.show()
                    secondaryActionView.hideAndReturn()
                    logoView.setProfile(title, chat.imageUrl, R.color.profile_logo_background)
                }
            }

            titleView.text = title

            if (chat.isIdentified) {
                titleView.setEndDrawableRes(R.drawable.ic_identified)
            } else {
                // Clears the identified icon a recycled view may still carry.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            if (chat.isPremium) {
                verifiedView.show()
                premiumView.show()
            } else {
                verifiedView.hideAndReturn()
                premiumView.hideAndReturn()
            }

            // Cleared first so a chat with no lastMessageDate shows no stale date.
            dateView.text = ""
            chat.lastMessageDate?.let {
                // The timestamp is in seconds
                val millis = it * 1000
                // A value of 90 becomes 90000 ms; an instant on the device's current day prints
                // with timeFormat, any other with dateFormat.
                dateView.text = if (DateUtils.isToday(millis)) {
                    timeFormat.format(Date(millis))
                } else {
                    dateFormat.format(Date(millis))
                }
            }

            // A count of zero or below hides the badge.
            if (chat.unreadCount > 0) {
                unreadView.setCountText(chat.unreadCount.toString())
                unreadView.show()
            } else {
                unreadView.hideAndReturn()
            }

            // Only PHONE chats get an enabled type icon; clicking it reports deletion.
            typeIcon.isEnabled = chat.type == CardSource.PHONE
            nameView.text = chat.formattedParticipant()
            // Ties this swipe layout to the chat id so the shared swipe state follows the chat,
            // not the recycled view.
            swipeState.bind(swipeLayout, chat.chatId.toString())
            contentLayout.requestLayout()
        }

        fun setListeners() {
            rowView.setOnClickListener {
                // Each handler first calls isDebounced and drops the click when it returns true.
                if (isDebounced()) return@setOnClickListener
                listener.onChatClick(items[bindingAdapterPosition] as TransferChat)
            }

            // A long press only opens the swipe; it always returns true, so the press is consumed
            // even when it is ignored because it is debounced or the swipe is already open.
            rowView.setOnLongClickListener {
                if (isDebounced() || swipeLayout.isOpened()) return@setOnLongClickListener true
                swipeLayout.open(true)
                true
            }

            pinView.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                listener.onPinClick(items[bindingAdapterPosition] as TransferChat)
            }

            // Closes the swipe, then reports deletion of the chat at the current position.
            typeIcon.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                swipeLayout.close(true)
                listener.onDeleteClick(items[bindingAdapterPosition] as TransferChat)
            }

            // Premium chats go to onPremiumRequired and never reach onChatClick; others open like
            // a row click.
            actionView.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                (items[bindingAdapterPosition] as? TransferChat)?.let { chat ->
                    if (chat.isPremium) {
                        listener.onPremiumRequired()
                        return@setOnClickListener
                    }
                }

                listener.onChatClick(items[bindingAdapterPosition] as TransferChat)
            }

            // Reports the image URL only when the chat has one; the press is consumed either way.
            actionView.setOnLongClickListener {
                if (isDebounced()) return@setOnLongClickListener true
                (items[bindingAdapterPosition] as TransferChat).imageUrl?.let { url ->
                    listener.onImageLongPress(url)
                    return@setOnLongClickListener true
                }
                true
            }
        }
    }

    /**
     * Adds a pin button that plays a press animation and reports onPinAnimated when it ends.
     */
    inner class ChatViewHolder(val binding: ChatItemBinding) : BaseChatViewHolder(binding.root) {
        private val fadeAnimation = AnimationUtils.loadAnimation(itemView.context, AnimRes.pin_press)
        private val activeTintList =
            ColorStateList.valueOf(itemView.context.getColorCompat(R.color.pin_active))
        private val inactiveTintList =
            ColorStateList.valueOf(itemView.context.getColorCompat(R.color.pin_inactive))

        init {
            binding.pinButton.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                val chat = items[bindingAdapterPosition] as TransferChat
                // The button takes the active icon and tint for the length of the animation and is
                // switched back to inactive in onAnimationEnd.
                binding.pinButton.setImageResource(R.drawable.ic_pin_active)
                binding.pinButton.imageTintList = activeTintList
                binding.pinButton.startAnimation(fadeAnimation)
                fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) = Unit
                    override fun onAnimationStart(animation: Animation?) = Unit
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.pinButton.setImageResource(R.drawable.ic_pin_inactive)
                        binding.pinButton.imageTintList = inactiveTintList
                        // The chat is taken when the button was clicked, not when the animation
                        // ends.
                        listener.onPinAnimated(chat)
                    }
                })
            }
        }

        /**
         * Resets the pin button to inactive, since a recycled holder may still show the active
         * look. It is visible only when totalCount is below 16 and isValidPhoneLength is false;
         * for example 15 chats with an empty query shows it.
         */
        override fun bind(chat: TransferChat) {
            super.bind(chat)

            binding.pinButton.setImageResource(R.drawable.ic_pin_inactive)
            binding.pinButton.imageTintList = inactiveTintList
            binding.pinButton.isVisible = totalCount < 16 && !isValidPhoneLength
        }
    }

    /**
     * Pinned chat row whose archive button closes the swipe before reporting onArchiveClick; the
     * button is hidden while isValidPhoneLength holds.
     */
    inner class PinnedChatViewHolder(private val binding: PinnedChatItemBinding) :
        BaseChatViewHolder(binding.root) {
        init {
            binding.archiveButton.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                binding.swipeLayout.close(true)
                listener.onArchiveClick(items[bindingAdapterPosition] as TransferChat)
            }
        }

        override fun bind(chat: TransferChat) {
            super.bind(chat)
            binding.archiveButton.isVisible = !isValidPhoneLength
        }
    }

    /**
     * Contact row: clicks report the Contact at the current position; bindContact sets logo and
     * name, and the adapter sets the phone line through phoneView.
     */
    inner class ContactViewHolder(private val binding: ChooseLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val phoneView = binding.subtitleView

        init {
            itemView.setOnClickListener {
                if (isDebounced()) return@setOnClickListener
                listener.onContactClick(items[bindingAdapterPosition] as Contact)
            }
        }

        fun bindContact(contact: Contact) {
            binding.logoView.loadImage(contact.imgUri, R.color.contact_placeholder)
            binding.titleView.text = contact.name
        }
    }

    inner class ContactsHeaderViewHolder(private val binding: ContactsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Throws for anything but a ContactsHeaderItem; the text depends only on adapter flags,
         * checked in order: search results, then not found, then the default.
         */
        fun bind(item: Any) {
            if (item !is ContactsHeaderItem) throw IllegalStateException("Error type")

            binding.titleView.text = when {
                searchActive -> itemView.context.getString(R.string.search_results)
                emptyVisible -> itemView.context.getString(R.string.not_found)
                else -> itemView.context.getString(R.string.may_know)
            }
        }
    }

    inner class LoadMoreChatsViewHolder(private val binding: LoadMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // setLoading shows either this button or the progress view, never both.
            binding.loadMoreButton.setOnClickListener {
                listener.onLoadMoreChats()
            }
        }

        fun setLoading(loading: Boolean) {
            binding.loadMoreButton.isVisible = !loading
            binding.progressView.isVisible = loading
        }
    }

    inner class LoadMoreContactsViewHolder(private val binding: LoadMoreItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Same as the chats row, but reports onLoadMoreContacts.
            binding.loadMoreButton.setOnClickListener {
                listener.onLoadMoreContacts()
            }
        }

        fun setLoading(loading: Boolean) {
            binding.loadMoreButton.isVisible = !loading
            binding.progressView.isVisible = loading
        }
    }

    /**
     * Receives every user action from the holders; each item argument is the element at the
     * holder's position when the click happened.
     */
    interface ChatActionListener {
        fun onChatClick(chat: TransferChat)

        fun onPremiumRequired()

        fun onLoadMoreContacts()

        fun onPinAnimated(chat: TransferChat)

        fun onPinClick(chat: TransferChat)

        fun onArchiveClick(chat: TransferChat)

        fun onContactClick(contact: Contact)

        fun onLoadMoreChats()

        fun onImageLongPress(url: String)

        fun onDeleteClick(chat: TransferChat)
    }

    /**
     * Marker item: every instance equals every other and hashes by class, so any two
     * PinnedTitleItem values compare as the same element.
     */
    class PinnedTitleItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Same class-based equality as PinnedTitleItem.
     */
    class RecentTitleItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Same class-based equality as PinnedTitleItem.
     */
    class ContactsHeaderItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Same class-based equality as PinnedTitleItem.
     */
    class EmptyTitleItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = javaClass.hashCode()
    }

    /**
     * Load-more markers are data classes, so instances with the same isLoading compare equal;
     * LoadMoreContacts defaults to not loading.
     */
    data class LoadMoreChats(val isLoading: Boolean)

    data class LoadMoreContacts(val isLoading: Boolean = false)

    companion object

    // True when the query has one of the complete lengths: 9, 12 or 16 characters
    private val isValidPhoneLength: Boolean
        get() = phoneQuery.length == 9 || phoneQuery.length == 12 || phoneQuery.length == 16

}
