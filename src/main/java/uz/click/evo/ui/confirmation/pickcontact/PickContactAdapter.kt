/*
 * Shows Contact entries in a RecyclerView. Each row gets an icon, the name and the number with
 * +998 in front, and row taps go to the Listener. Assigning a new list redraws every row.
 */
package uz.click.evo.ui.confirmation.pickcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_pick_contact.view.*
import uz.click.evo.R
import uz.click.evo.data.local.entity.Contact

class PickContactAdapter(val listener: Listener) :
    RecyclerView.Adapter<PickContactAdapter.RecyclerViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, even for an identical list, so all visible rows
     * are bound again.
     */
    var items: List<Contact> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pick_contact, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.ivIcon.setDataWithUri(item.name, item.imgUri)
        holder.itemView.tvFullName.text = item.name
        // Stored numbers hold only the last 9 digits, so the country code is added back: 901234567
        // is shown as +998901234567.
        holder.itemView.tvPhoneNumber.text = "+998${item.mobileNumber}"
    }

    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the holder has no bound position. Returning early
                // keeps items[-1] from throwing.
                if (adapterPosition == -1) return@setOnClickListener
                listener.onItemClicked(items[adapterPosition])
            }
        }
    }

    interface Listener {
        fun onItemClicked(item: Contact)
    }
}
