package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

/**
 * The drop-down of the report filter's service search: the services the server found, by name.
 * An item's id is its service id. The list is already the search's answer, so the filter keeps
 * every item, and a picked item writes its name into the field.
 */
class ServiceSuggestionAdapter(context: Context, services: List<ServiceNameAndId>) :
    ArrayAdapter<ServiceNameAndId>(context, android.R.layout.simple_dropdown_item_1line, services.toMutableList()) {

    private val keepAll = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply { count = this@ServiceSuggestionAdapter.count }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? ServiceNameAndId)?.serviceName ?: ""
    }

    override fun getFilter(): Filter = keepAll

    override fun getItemId(position: Int): Long = getItem(position)?.serviceId ?: position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            text = getItem(position)?.serviceName
        }
}
