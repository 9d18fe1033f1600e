package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.dto.card.CardDto

/**
 * The pages of the card details screen's pager (MyCardInfoActivity): one card each, with its name,
 * number and holder; a tap on a page tells the listener the card's account. Written from its
 * caller: it stands nowhere in the recovered source.
 */
class MyCardAdapter : RecyclerView.Adapter<MyCardAdapter.CardPageHolder>() {

    interface Listener {
        fun onCardSelected(accountId: Long)
    }

    private var items: List<CardDto> = emptyList()
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CardDto>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPageHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 requires its pages to fill it.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CardPageHolder(binding)
    }

    override fun onBindViewHolder(holder: CardPageHolder, position: Int) = holder.bind(items[position])

    inner class CardPageHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(card: CardDto) {
            binding.titleText.text = card.cardName
            binding.numberText.text = AmountFormatter.formatCardNumber(card.cardNumber)
            binding.holderText.text = card.cardHolder.orEmpty()
            binding.subtitleText.text = card.bankName
            binding.root.setOnClickListener { listener?.onCardSelected(card.accountId) }
        }
    }
}
