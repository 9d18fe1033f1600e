/*
 * Binds a sideways list whose positions sit in fixed places around the card list. Position 0 is
 * the overall balance, 1..n are the cards, n+1 is add-card and n+2 is see-all. The fragment pushes
 * data through update, which replaces everything and redraws the whole list. Taps go out through
 * Listener. The adapter keeps its own copy of the per-card balance flags, so a card's toggle
 * redraws that row at once.
 */
package uz.click.evo.ui.main.widgets.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.dpToPx
import java.math.BigDecimal
import uz.click.evo.R
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.databinding.AddCardBinding
import uz.click.evo.databinding.CardMiniBinding
import uz.click.evo.databinding.CardMiniOverallBalanceBinding
import uz.myid.android.sdk.format

/**
 * The cards widget's sideways row (CardsWidgetFragment), written from the fragment's calls: the overall
 * balance, the cards, an add-card cell and a see-all cell (the sdk CardsAdapter is HUMO Pay's list).
 * Items are 160dp wide (chosen). The business mode is kept; no layout tells what it changes.
 */
class CardsAdapter(
    private val context: Context,
    private val listener: Listener,
    private var balanceVisible: Boolean,
) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    /**
     * Implemented by the host. The adapter only reports taps, except for per-card visibility,
     * which it also records in its own map.
     */
    interface Listener {
        fun onBalanceVisibilityChanged(isVisible: Boolean)
        fun onCardClick(cardDto: CardDto)
        fun onAddCardClick()
        fun onShowAllCards()
        fun onCardRemoved(cardId: Long)
        fun hideCardBalance(cardAccountId: Long)
        fun showCardBalance(cardAccountId: Long)
    }

    class Holder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    private var cards: List<CardDto> = emptyList()
    /**
     * Per-card balance flags keyed by account id. A missing id counts as shown, because bindCard
     * tests `!= false`.
     */
    private val visibility = mutableMapOf<Long, Boolean>()
    private var balance: BigDecimal = BigDecimal.ZERO
    private var businessMode = false

    /**
     * Stores the flag without redrawing. Rows pick it up at their next bind, for example after
     * update.
     */
    fun setBalanceVisible(visible: Boolean) {
        balanceVisible = visible
    }

    fun setBusinessMode(enabled: Boolean) {
        businessMode = enabled
    }

    /**
     * The flags are copied into the adapter's own map rather than kept as the caller's map,
     * because bindCard's toggle writes to it.
     */
    fun update(cards: List<CardDto>, cardsVisibility: Map<Long, Boolean>, balance: BigDecimal, businessEnabled: Boolean) {
        this.cards = cards
        visibility.clear()
        visibility.putAll(cardsVisibility)
        this.balance = balance
        businessMode = businessEnabled
        notifyDataSetChanged()
    }

    /**
     * Always three more than the cards. With no cards there are 3 items: balance, add and see-all.
     */
    override fun getItemCount() = cards.size + 3

    /**
     * With 2 cards, position 0 is the balance, 1–2 are cards, 3 is add and 4 is see-all. With 0
     * cards, position 1 matches cards.size + 1 and becomes add, never a card.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> TYPE_BALANCE
        cards.size + 1 -> TYPE_ADD
        cards.size + 2 -> TYPE_ALL
        else -> TYPE_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val frame = FrameLayout(context)
        // Every item type gets a 160dp-wide frame. The bindings inflate into that frame, so
        // onBindViewHolder can bind them again from holder.frame.
        frame.layoutParams = RecyclerView.LayoutParams(context.dpToPx(160), ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        when (viewType) {
            TYPE_BALANCE -> CardMiniOverallBalanceBinding.inflate(inflater, frame)
            TYPE_CARD -> CardMiniBinding.inflate(inflater, frame)
            TYPE_ADD -> AddCardBinding.inflate(inflater, frame).content.addView(TextView(context).apply { setText(R.string.add_card) })
            else -> frame.addView(TextView(context).apply { setText(R.string.all_cards) })
        }
        return Holder(frame)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_BALANCE -> bindBalance(CardMiniOverallBalanceBinding.bind(holder.frame))
            // position - 1 skips the balance item, so position 1 binds cards[0].
            TYPE_CARD -> bindCard(CardMiniBinding.bind(holder.frame), cards[position - 1], position)
            TYPE_ADD -> holder.frame.setOnClickListener { listener.onAddCardClick() }
            else -> holder.frame.setOnClickListener { listener.onShowAllCards() }
        }
    }

    private fun bindBalance(binding: CardMiniOverallBalanceBinding) {
        binding.tvBalance.text = balance.format()
        binding.tvBalancePostfix.text = context.getString(R.string.currencyDefault)
        binding.pbLoadingBalance.visibility = View.GONE
        showBalance(binding.tvBalance, binding.tvBalanceHidden, balanceVisible)
        // The currency label follows the amount, so hiding the balance hides the label too.
        binding.tvBalancePostfix.visibility = binding.tvBalance.visibility
        binding.ivBalanceVisibilityToggle.isSelected = balanceVisible
        // Only reports the opposite state. balanceVisible changes when the host calls
        // setBalanceVisible and the rows are bound again.
        binding.ivBalanceVisibilityToggle.setOnClickListener { listener.onBalanceVisibilityChanged(!balanceVisible) }
        // Tapping the hidden placeholder acts as a tap on the toggle.
        binding.tvBalanceHidden.setOnClickListener { binding.ivBalanceVisibilityToggle.performClick() }
    }

    private fun bindCard(binding: CardMiniBinding, card: CardDto, position: Int) {
        binding.tvCardName.text = card.cardName.ifEmpty { context.getString(R.string.defaultCardName) }
        binding.tvCardNumber.text = card.cardNumber
        val currency = context.getString(if (card.cardCurrency == CardCurrency.USD) R.string.currencyUsd else R.string.currencyDefault)
        // A null balance shows empty text.
        binding.tvBalance.text = card.balance?.let { "${it.format()} $currency" } ?: ""
        binding.tvCardStatus.text = card.cardStatusText
        // The status text shows only when cardStatus is zero or below.
        binding.tvCardStatus.visibility = if (card.cardStatus <= 0) View.VISIBLE else View.GONE
        // A card's balance shows only if the global flag is on and its own flag is not false. With
        // the global flag off, every card is hidden whatever its own flag says.
        val shown = balanceVisible && visibility[card.accountId] != false
        showBalance(binding.tvBalance, binding.tvBalanceHidden, shown)
        binding.ivBalanceVisibilityToggle.isSelected = shown
        // `shown` is captured at bind time. The click flips the local flag and rebinds this one
        // row, which then reads the new value.
        binding.ivBalanceVisibilityToggle.setOnClickListener {
            if (shown) listener.hideCardBalance(card.accountId) else listener.showCardBalance(card.accountId)
            visibility[card.accountId] = !shown
            notifyItemChanged(position)
        }
        binding.root.setOnClickListener { listener.onCardClick(card) }
    }

    /**
     * Exactly one of the two views is visible at a time.
     */
    private fun showBalance(balance: View, hidden: View, shown: Boolean) {
        balance.visibility = if (shown) View.VISIBLE else View.GONE
        hidden.visibility = if (shown) View.GONE else View.VISIBLE
    }

    private companion object {
        const val TYPE_BALANCE = 0
        const val TYPE_CARD = 1
        const val TYPE_ADD = 2
        const val TYPE_ALL = 3
    }
}
