/*
 * Shows at most three string suggestions in a dropdown, each row with its text and a delete icon.
 * A tap on the row reports the item to Listener.onItemSelect, and a tap on the icon reports it to
 * Listener.onItemDelete.
 */
package uz.click.evo.ui.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import uz.click.evo.R

class AutoSuggestionAdapter(
    context: Context, var list: List<String>, val listener: Listener
) : ArrayAdapter<String>(context, R.layout.item_auto_complete, R.id.autoCompleteItem, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.item_auto_complete, parent, false)
        // The text and both click handlers are set again on every call, so a reused row reports
        // the item now at this position.
        view.findViewById<TextView>(R.id.autoCompleteItem).text = getItem(position)
        view.findViewById<ImageView>(air.com.ssdsoftwaresolutions.clickuz.R.id.ivDelete)
            .setOnClickListener {
                getItem(position)?.let { it1 -> listener.onItemDelete(it1) }
            }
        view.setOnClickListener {
            getItem(position)?.let { it1 -> listener.onItemSelect(it1) }
        }
        // Because view is passed as convertView, the base adapter reuses it rather than inflating
        // a new row, and fills its autoCompleteItem text again.
        return super.getView(position, view, parent)
    }


    override fun getCount(): Int {
        // Caps the visible rows at three: five suggestions show 3 and two show 2.
        return if (super.getCount() < 3) super.getCount() else 3
    }

    interface Listener {
        fun onItemSelect(item: String)

        fun onItemDelete(item: String)
    }
}
