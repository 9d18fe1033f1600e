/*
 * Shows a mixed list of section headers, saved cards and transfer chats in a RecyclerView, and
 * reports taps back through ItemClickListener. Callers pass the whole list to setItems, which also
 * marks one entry as selected and rebinds every row. getItemViewType maps each entry's class to a
 * view type, onCreateViewHolder builds a header or card holder for it, and onBindViewHolder sends
 * the entry to the matching bind method. Cards and chats share one card holder, so each bind
 * method resets what the other one changed.
 */
package uz.click.evo.ui.transfer.history.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.click.evo.data.local.entity.TransferChat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.CardItemBinding
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SearchCardDto
import uz.myid.android.sdk.TwoTextItemBinding
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.setEndDrawableRes
import com.app.basemodule.extensions.show

class SearchAdapter(val listener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May contain only HeaderItem, SearchCardDto and TransferChat entries; any other type makes
     * getItemViewType throw.
     */
    var items = ArrayList<Any>()
        private set
    /**
     * Compared by equality with each bound card or chat to choose the highlighted background; null
     * when the list has no entry that is not a header.
     */
    var selectedItem: Any? = null
        private set

    /**
     * clearable decides whether the header shows the clear icon at its end.
     */
    class HeaderItem(
        val title: String,
        val clearable : Boolean
    )

    interface ItemClickListener {
        fun onCardSelected(card: SearchCardDto)
        fun onChatSelected(chat: TransferChat)
        fun onClearSelected(item: HeaderItem)
    }

    fun setItems(items: ArrayList<Any>) {
        this.items = items
        // The first entry that is not a header is highlighted as selected.
        this.selectedItem = items.firstOrNull { it !is HeaderItem }
        // Rebinding every row is needed so each holder recomputes its background against the new
        // selectedItem.
        notifyDataSetChanged()
    }

    companion object {}

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The codes 0, 1 and 2 must match the cases in onCreateViewHolder, where 1 and 2 both create a
     * CardViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when {
        this.items[position] is HeaderItem -> 0
        this.items[position] is SearchCardDto -> 1
        items[position] is TransferChat -> 2
        else -> throw IllegalStateException()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = this.items[position] as HeaderItem
                holder.bind(item)
            }

            is CardViewHolder -> {
                val item = this.items[position]
                // Card and chat entries both arrive in a CardViewHolder, so the entry's type picks
                // the bind method.
                when (item) {
                    is TransferChat -> {
                        holder.bindChat(item)
                    }

                    is SearchCardDto -> {
                        holder.bindCard(item)
                    }
                }
            }

            else -> throw IllegalStateException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                TwoTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1, 2 -> CardViewHolder(
                CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            )

            else -> throw IllegalStateException()
        }
    }

    inner class HeaderViewHolder(val binding: TwoTextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView = binding.subtitleText

        init {
            titleView.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or its row is being
                // removed, so the tap is ignored then.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[bindingAdapterPosition] as? HeaderItem ?: return@setOnClickListener
                listener.onClearSelected(item)
            }

            // Clicks on the second text are forwarded to the title.
            binding.titleText.setOnClickListener {
                titleView.callOnClick()
            }
        }

        fun bind(item: HeaderItem) {
            val context = itemView.context
            // An empty title falls back to the saved-cards string resource.
            binding.subtitleText.text =
                item.title.ifEmpty { context.getString(R.string.text_my_saved_cards) }
            if (item.clearable) {
                binding.subtitleText.setEndDrawableRes(R.drawable.ic_clear)
            } else {
                // Removing the drawables stops a recycled holder that last showed a clearable
                // header from keeping the clear icon.
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    inner class CardViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val logoView = binding.logoImage
        val holderView = binding.holderText
        val numberView = binding.numberText
        val defaultBadgeView = binding.defaultImage
        val cardBackground = binding.container

        init {
            itemView.setOnClickListener {
                // An entry is either a chat or a card, so each tap reports at most one callback.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[adapterPosition]
                if (item is TransferChat) listener.onChatSelected(item)
                if (item is SearchCardDto) listener.onCardSelected(item)
            }
        }

        fun bindCard(item: SearchCardDto) {
            Glide.with(itemView.context)
                .load(item.logoUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(logoView)
            // A null holder name shows as empty text.
            holderView.text = item.cardHolder ?: ""
            numberView.text = item.cardNumber
            // Shown again here because bindChat hides it and this holder may be reused for a card.
            numberView.show()

            defaultBadgeView.visibility = if (item.isDefault) View.VISIBLE else View.GONE

            cardBackground.setBackgroundResource(
                if (item == selectedItem) {
                    R.drawable.bg_card_selected
                } else {
                    R.drawable.bg_card
                }
            )
        }

        fun bindChat(item: TransferChat) {
            val context = itemView.context
            // Clearing Glide cancels any logo load still pending from a card bound earlier, so
            // that load cannot replace the chat icon.
            Glide.with(context).clear(logoView)
            logoView.setImageResource(R.drawable.ic_transfer_chat)
            holderView.text = context.getString(R.string.text_transfer_again)
            numberView.text = ""
            numberView.hide()
            defaultBadgeView.hide()
            // Same selection rule as bindCard: equality with selectedItem gives bg_card_selected,
            // otherwise bg_card.
            cardBackground.setBackgroundResource(
                if (item == selectedItem) {
                    R.drawable.bg_card_selected
                } else {
                    R.drawable.bg_card
                }
            )
        }
    }
}
