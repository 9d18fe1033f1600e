/*
 * Lists up to three suggestion strings, each with a remove icon; row taps report a selection and
 * icon taps a removal to the ActionListener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class SuggestionAdapter(context: Context, items: List<String>, private val listener: ActionListener) :
    ArrayAdapter<String>(context, R.layout.item_suggestion, R.id.tv_suggestion, items) {

    companion object {
        private fun SuggestionAdapter.onRowClicked(position: Int, view: View) {
            val item = getItem(position)
            item?.let {
                listener.onItemSelected(item)
            }
        }

        private fun SuggestionAdapter.onImageClicked(position: Int, view: View) {
            val item = getItem(position)
            item?.let {
                listener.onItemRemoved(item)
            }
        }
    }

    var items: List<String> = items

    interface ActionListener {
        fun onItemSelected(search: String)
        fun onItemRemoved(search: String)
    }

    override fun getCount(): Int {
        // Caps rows at three: with five items the count is 3, with two it stays 2.
        return if (super.getCount() < 3) super.getCount() else 3
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Inflates only when no recycled view arrives, then writes the item text and rebinds both
        // click listeners so a reused row reports its new position.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion, parent, false)
        convertView!!.findViewById<TextView>(R.id.tv_suggestion).text = getItem(position)

        val imageView = convertView.findViewById<ImageView>(R.id.iv_remove)
        imageView.setOnClickListener {
            onImageClicked(position, it)
        }
        convertView.setOnClickListener { onRowClicked(position, it) }

        // The base getView reuses the view passed in and sets the same text again, so the returned
        // row keeps the listeners set above.
        return super.getView(position, convertView, parent)
    }
}
