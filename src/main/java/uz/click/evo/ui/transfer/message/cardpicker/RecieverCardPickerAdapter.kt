/*
 * Draws the receiver options, ParticipantCard and ClickUser items mixed in one untyped list, into
 * a single row layout. Assigning items swaps the list and redraws every row. A tap looks up the
 * row's current position and passes that item, unchanged, to the registered listener. Rows are
 * recycled, so each branch of onBindViewHolder resets both images before it fills the row. Items
 * of any other type bind nothing, and the row keeps whatever it showed before.
 */
package uz.click.evo.ui.transfer.message.cardpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.formatCardNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.ui.transfer.message.model.ClickUser

class RecieverCardPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable: taps made before setOnCardPickedListener is called are ignored through the safe
     * call in the click handler.
     */
    private var listener: OnCardPickedListener? = null
    /**
     * Holds ParticipantCard and ClickUser objects. Any assignment calls notifyDataSetChanged, so
     * every row is rebound.
     */
    var items: List<Any> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * There is one view type, so every item, whatever its class, is inflated from
     * item_picker_reciver_card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_picker_reciver_card, parent, false)
        return PickerCardViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = items[position]
        if (holder is PickerCardViewHolder) {
            if (card is ParticipantCard) {
                // Clearing the Glide request and the drawable stops a pending load, or the image
                // of the item this row showed before, from appearing on a card that has no logo.
                if (card.cardTypeMiniLogo.isNullOrEmpty()) {
                    holder.ivCardTypeLogo.gone()
                    Glide.with(holder.ivCardTypeLogo.context).clear(holder.ivCardTypeLogo)
                    holder.ivCardTypeLogo.setImageDrawable(null)
                } else {
                    holder.ivCardTypeLogo.show()
                    // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on
                    // disk, so logos shown again do not need to be downloaded again.
                    Glide.with(holder.ivCardTypeLogo.context)
                        .load(card.cardTypeMiniLogo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivCardTypeLogo)
                }
                // Wallets never show the card type logo
                if (card.cardType == CardType.CLICK_WALLET.code) {
                    // This check runs after the logo check and sets the final visibility: a
                    // non-wallet card with no logo stays hidden.
                    holder.ivCardTypeLogo.gone()
                } else if (!card.cardTypeMiniLogo.isNullOrEmpty()) {
                    holder.ivCardTypeLogo.show()
                }
                // Every ParticipantCard loads its image into ivCardType. This replaces any earlier
                // request for the same view.
                Glide.with(holder.ivCardType.context)
                    .load(card.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivCardType)
                holder.tvCardName.text = card.cardholder

                // Only wallet numbers go through formatCardNumber. Other card numbers are shown
                // exactly as received.
                if (card.cardType == CardType.CLICK_WALLET.code) {
                    holder.tvCardNumber.text = card.cardNumber.formatCardNumber()
                } else {
                    holder.tvCardNumber.text = card.cardNumber
                }
            }
            else if (card is ClickUser) {
                // A ClickUser has no card data. Both image views are cleared so a recycled row
                // does not keep a card's images, and the row shows a fixed icon and two fixed
                // strings.
                Glide.with(holder.ivCardTypeLogo.context).clear(holder.ivCardTypeLogo)
                holder.ivCardTypeLogo.setImageDrawable(null)
                holder.ivCardTypeLogo.gone()
                Glide.with(holder.ivCardType.context).clear(holder.ivCardType)
                holder.ivCardType.setImageResource(R.drawable.ic_launcher_foreground)
                holder.tvCardName.text = holder.tvCardNumber.context.getString(R.string.click_user)
                holder.tvCardNumber.text = holder.tvCardNumber.context.getString(R.string.card_will_pick_reciver)
            }
            }
        }

        /**
         * Holds one listener at a time. A later call replaces the earlier one.
         */
        fun setOnCardPickedListener(listener: OnCardPickedListener) {
            this.listener = listener
        }

        /**
         * The parameter is Any because the item passed is whatever the list holds at that
         * position, a ParticipantCard or a ClickUser.
         */
        interface OnCardPickedListener {
            fun onCardSelected(card: Any)
        }

        /**
         * Declared inner so the click handler can read the adapter's current items and listener.
         */
        inner class PickerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCardType: AppCompatImageView = view.findViewById(R.id.ivCardType)
            val tvCardName: TextView = view.findViewById(R.id.tvCardName)
            val tvCardNumber: TextView = view.findViewById(R.id.tvCardNumber)
            val ivCardTypeLogo: AppCompatImageView = view.findViewById(R.id.ivCardTypeLogo)
            init {
                view.setOnClickListener {
                    // NO_POSITION means the row has no adapter position, for example while it is being
                    // removed, and indexing items with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The position is read when the click happens, not when the row was bound, so
                    // the item matches the list the row shows now.
                    listener?.onCardSelected(items[adapterPosition])
                }
            }
        }
    }
