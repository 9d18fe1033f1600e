package cards

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.click.evo.data.local.dto.card.CardDto

/**
 * Lists the cards it is given (name, number and, when asked, balance); a tap reports the card to
 * the listener. Shown as a sheet or placed in a container (the payment drawer). Inactive cards are
 * listed but not offered unless inactiveSelectable.
 */
class CardSelectionBottomSheet : BottomSheetDialogFragment() {

    private var listener: CardSelectionListener? = null

    fun setCardSelectionListener(listener: CardSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val cards = BundleCompat.getParcelableArrayList(args, ARG_CARDS, CardDto::class.java) ?: arrayListOf()
        (view as RecyclerView).adapter = CardsAdapter(cards, args.getBoolean(ARG_BALANCE_VISIBLE), args.getBoolean(ARG_INACTIVE_SELECTABLE))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    private inner class CardsAdapter(
        private val cards: List<CardDto>,
        private val balanceVisible: Boolean,
        private val inactiveSelectable: Boolean,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = card.cardName
            holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                if (balanceVisible && card.balance != null) "${card.cardNumber}  ${card.balance?.toPlainString()}" else card.cardNumber
            val selectable = card.isActive || inactiveSelectable
            holder.itemView.isEnabled = selectable
            holder.itemView.setOnClickListener { if (selectable) listener?.onCardSelected(card) }
        }
    }

    companion object {
        private const val ARG_BALANCE_VISIBLE = "BALANCE_VISIBLE"
        private const val ARG_CARDS = "CARDS"
        private const val ARG_INACTIVE_SELECTABLE = "INACTIVE_SELECTABLE"

        fun newInstance(balanceVisible: Boolean, cards: ArrayList<CardDto>, inactiveSelectable: Boolean) =
            CardSelectionBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_BALANCE_VISIBLE, balanceVisible)
                    putParcelableArrayList(ARG_CARDS, cards)
                    putBoolean(ARG_INACTIVE_SELECTABLE, inactiveSelectable)
                }
            }
    }
}
