/*
 * Shows cards in a RecyclerView with each item sized from the screen width and a per-position flag
 * that toggles the llEnoughMoney view. Assigning items resets every flag and redraws all rows.
 */
package uz.click.evo.ui.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import kotlinx.android.synthetic.main.item_card_transfer.view.*
import uz.click.evo.R
import uz.myid.android.sdk.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.views.CardView

class CardPickerAdapter : RecyclerView.Adapter<CardPickerAdapter.CardPickerAdapterViewHolder>() {

    var items: List<CardDto> = listOf()
        set(value) {
            field = value
            // Clearing drops flags for indices past the new list; the loop then adds one true flag
            // per index.
            positions.clear()
            // Every card is marked as having enough money by default
            for (i in items.indices) positions[i] = true
            notifyDataSetChanged()
        }

    /**
     * Keyed by adapter position; any entry other than true, including a missing key, makes
     * onBindViewHolder show llEnoughMoney.
     */
    var positions = hashMapOf<Int, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPickerAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_transfer, parent, false)
        // Width is 70% of the screen width and height is width divided by 1.7014925: a 1080 px
        // screen gives 756 by 444 px.
        view.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels * 0.7f).toInt()
        view.layoutParams.height = (view.layoutParams.width / 1.7014925f).toInt()

        return CardPickerAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: CardPickerAdapterViewHolder, position: Int) {

        val dto = items[position]
        holder.cardView.bind(dto)
        if (positions[position] != true) {
            holder.itemView.llEnoughMoney.show()
        } else holder.itemView.llEnoughMoney.hide()

        if (Preferences.balanceVisible) {
            holder.cardView.showBalance()
        } else holder.cardView.hideBalance()
    }

    override fun getItemCount() = items.size

    inner class CardPickerAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.cvContent
    }
}
