/*
 * Binds a replaceable list of Contact items to item_contact rows and reports row taps to a
 * listener. setItems swaps the whole list and redraws every row. Each view holder reads the
 * adapter's current list when tapped, so a tap resolves against the latest list rather than the
 * one present at bind time.
 */
package uz.click.evo.ui.contacs.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.ui.contacs.Contact

class ContactAdapter (val listener : ContactAdapterListener) : RecyclerView.Adapter<ContactAdapter.ContactAdapterViewHolder>(){

    /**
     * Starts empty so getItemCount returns 0 before setItems is first called; setItems keeps the
     * reference it is given.
     */
    var list : List<Contact> = ArrayList()
    fun setItems(list: List<Contact> ){
        this.list = list
        // Redraws all rows because no difference between the old and new list is computed.
        notifyDataSetChanged()
    }
    /**
     * Declared inner so its click handler can read the enclosing adapter's list and listener.
     */
    inner class ContactAdapterViewHolder(view : View) : RecyclerView.ViewHolder(view){

        val tvName : TextView =view.findViewById(R.id.tvName)
        val tvPhoneNumber : TextView =view.findViewById(R.id.tvPhoneNumber)
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder has no current position, for example while
                // it is being removed. Indexing the list with it would throw.
                if(adapterPosition==RecyclerView.NO_POSITION) return@setOnClickListener
                val item = list[adapterPosition]

                listener.onItemClick(item)
            }
        }
    }

    interface ContactAdapterListener{
        fun onItemClick(item : Contact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactAdapterViewHolder {
        val itemView = (LayoutInflater.from(parent.context).inflate(R.layout.item_contact,parent,false))
        return ContactAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ContactAdapterViewHolder, position: Int) {
        val contact = list[position]
        // Shows the name then the id in parentheses with two spaces between, so name Ann and id 7
        // give "Ann  (7)". A null field is printed as "null".
        holder.tvName.text = "${contact.name}  (${contact.id})"
        holder.tvPhoneNumber.text = contact.mobileNumber

    }
}
