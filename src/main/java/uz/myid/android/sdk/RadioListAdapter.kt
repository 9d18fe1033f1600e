/*
 * Single-choice list of CancelPaymentType options drawn as radio buttons. The choice lives in
 * selectedItem, not in the buttons. A click stores the tapped item, notifies listener and rebinds
 * every row, so onBindViewHolder checks only the row equal to selectedItem.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.remote.response.payment.cancel.CancelPaymentType

class RadioListAdapter : RecyclerView.Adapter<RadioListAdapter.RadioViewHolder>() {

    var listener: OnSelectionListener? = null

    var selectedItem: CancelPaymentType? = null

    var items: List<CancelPaymentType> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RadioViewHolder(binding: ItemRadioBinding) : RecyclerView.ViewHolder(binding.root) {
        val radioButton: AppCompatRadioButton = binding.radioButton

        init {
            radioButton.setOnClickListener {
                // adapterPosition is read at click time, so a recycled holder picks the item it
                // currently shows.
                selectedItem = items[adapterPosition]
                listener?.onSelected()
                // A full rebind is needed to uncheck the row that was selected before.
                notifyDataSetChanged()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        return RadioViewHolder(
            ItemRadioBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        // Uses CancelPaymentType equality. If selectedItem is null or missing from items, no row
        // is checked.
        holder.radioButton.isChecked = selectedItem == items[position]
        holder.radioButton.text = items[position].name
    }

    interface OnSelectionListener {
        fun onSelected()
    }
}
