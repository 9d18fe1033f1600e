package uz.click.evo.ui.cardpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.reports.sidesheet.adapter.CardPickerAdapter
import uz.myid.android.sdk.AddCardItem
import uz.myid.android.sdk.CardClickListener
import uz.myid.android.sdk.toViewCard

/**
 * The card picker sheet's list: the cards, drawn by the picker rows of [CardPickerAdapter], then an
 * add-card row when the list holds an [AddCardItem]. externalId is the id of the card chosen for
 * HumoPay (the sheet's cardConfig); the picker rows have no mark for it.
 */
class ItemAdapter(private val externalId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cardRows = CardPickerAdapter()
    private var withAddCard = false
    private var listener: CardClickListener? = null

    fun setListener(listener: CardClickListener) {
        this.listener = listener
        cardRows.setOnCardPickedListener(object : CardPickerAdapter.OnCardPickedListener {
            override fun onCardSelected(card: CardDto) {
                this@ItemAdapter.listener?.onCardClick(card.toViewCard())
            }
        })
    }

    /**
     * Cards keep their order; an [AddCardItem] anywhere in newCards adds the add-card row after them.
     * The caller refreshes the list.
     */
    fun updateCards(
        balanceVisible: Boolean,
        availableCards: ArrayList<String>?,
        shouldNotAvailableCards: Boolean,
        newCards: List<Any>
    ) {
        withAddCard = newCards.any { it is AddCardItem }
        cardRows.setItems(newCards.filterIsInstance<CardDto>(), balanceVisible, availableCards, shouldNotAvailableCards)
    }

    override fun getItemViewType(position: Int) =
        if (position < cardRows.itemCount) VIEW_TYPE_CARD else VIEW_TYPE_ADD_CARD

    override fun getItemCount() = cardRows.itemCount + if (withAddCard) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_CARD) return cardRows.onCreateViewHolder(parent, viewType)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_card, parent, false)
        return object : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener { listener?.onAddCardClick() }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < cardRows.itemCount) cardRows.onBindViewHolder(holder, position)
    }

    companion object {
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_ADD_CARD = 2
    }
}
