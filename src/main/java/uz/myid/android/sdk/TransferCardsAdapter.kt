/*
 * Lists cards for a transfer in a RecyclerView. Non-null entries render as mini cards and a null
 * entry renders as an add-card footer. updateExchangeAmount marks one position as selected and
 * stores an amount for it, and binding passes that amount only to the selected card. The footer
 * text depends on limitReached. A tap on the footer goes to the listener, which is set through
 * setOnCardClickListener because its setter is private.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.mycards.listcard.adapter.CardDtoDiffCallback
import uz.click.evo.ui.transfer.transfermycards.view.MiniHorizontalCardView

class TransferCardsAdapter(
    private val isFrom: Boolean,
    private val limitReached: Boolean = false,
    // AsyncListDiffer compares null items itself and hands the callback only non-null cards.
) : ListAdapter<CardDto?, RecyclerView.ViewHolder>(
    CardDtoDiffCallback() as DiffUtil.ItemCallback<CardDto?>
) {

    /**
     * Amount shown on the selected card only. Null shows no amount.
     */
    private var limit: BigDecimal? = null

    /**
     * NO_POSITION means no card is selected yet, so no row is highlighted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    // Add a property for the listener
    var listener: OnCardClickListener? = null
        private set

    // Method to set the listener
    fun setOnCardClickListener(listener: OnCardClickListener) {
        this.listener = listener
    }

    // Method to set selection
    fun updateExchangeAmount(position: Int, amount: BigDecimal?) {
        // Both the old and the new row must rebind. For example, moving from 0 to 2 redraws row 0
        // without the highlight and row 2 with the amount. Choosing the same row again notifies it
        // twice.
        val previousPosition = selectedPosition
        selectedPosition = position
        limit = amount

        // Notify adapter of changes to refresh visuals
        if (previousPosition != RecyclerView.NO_POSITION) notifyItemChanged(previousPosition)
        if (selectedPosition != RecyclerView.NO_POSITION) notifyItemChanged(selectedPosition)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item marks the footer slot and gets VIEW_TYPE_EMPTY.
        return if (getItem(position) == null) VIEW_TYPE_EMPTY else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The literal 0 equals VIEW_TYPE_ITEM, and any other view type builds the footer.
            0 -> {
                val binding = MiniCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CardViewHolder(binding)
            }

            else -> {
                val binding = ItemActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The null check also narrows item to CardDto for bind.
        if (holder is CardViewHolder && item != null) {
            holder.bind(item, position)
        } else if (holder is FooterViewHolder) {
            holder.bindLimitText()
        }
    }

    inner class CardViewHolder(private val binding: MiniCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(card: CardDto, position: Int) {
            val isSelected = position == selectedPosition
            binding.miniCard.bindCard(card, isFrom, if (isSelected) limit else null, isSelected)
        }
    }

    inner class FooterViewHolder(private val binding: ItemActionBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time. NO_POSITION means the row is no longer bound
                // to this adapter, so the click is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onAddCardClicked()
                }
            }
        }

        fun bindLimitText() {
            // limitReached is fixed at construction, so a different footer text needs a new
            // adapter.
            binding.limitText.text = if (limitReached) {
                itemView.context.getString(R.string.transfer_limit_reached)
            } else {
                itemView.context.getString(R.string.transfer_add_another_card)
            }
        }
    }

    // Define an interface for footer click events
    interface OnCardClickListener {
        fun onAddCardClicked()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_EMPTY = 1
    }
}
