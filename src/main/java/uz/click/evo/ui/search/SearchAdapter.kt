/*
 * Keeps a mixed list of result objects and chooses each row's layout, binding and click callback
 * from the element's runtime type. The list is swapped whole through updateItems, and rows forward
 * clicks to the listener given at construction.
 */
package uz.click.evo.ui.search

import air.com.ssdsoftwaresolutions.clickuz.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.dto.mainsearch.SearchHeaderDto
import uz.click.evo.data.local.dto.menu.MenuService
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.ServiceMerchant

/**
 * The search's list, written from SearchActivity's calls: the view model's results (a header, the
 * menu's services, merchants, places; hints and suggestions) on the menu search's rows
 * (item_menu_search_header, item_menu_search_service), each click handed to [ItemListener]. The view
 * types are the ones the activity's grid sizes: 0 a menu service (a grid cell), 1 a header, 2 a
 * merchant and 4 a place (whole rows), 3 a hint or suggestion.
 */
class SearchAdapter(private val listener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One callback per clickable row type; header rows get no listener.
     */
    interface ItemListener {
        fun onItemClick(item: MenuService)
        fun onSuggestClick(item: String)
        fun onHintClick(item: SearchHint)
        fun onIndoorServiceClick(item: IndoorService)
        fun onServiceMercantClick(item: ServiceMerchant)
    }

    private var items: List<Any> = emptyList()

    /**
     * Replaces the list and redraws every row; no diff is computed, so changed rows are not
     * animated one by one.
     */
    fun updateItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Checks run in order and the first match wins; a SearchHint, a String or any other element
     * falls to 3. Example: an IndoorService gives 4.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MenuService -> 0
        is SearchHeaderDto -> 1
        is ServiceMerchant -> 2
        is IndoorService -> 4
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 1 uses the header layout; types 0, 2, 3 and 4 share the service row.
        val layout = if (viewType == 1) R.layout.item_menu_search_header else R.layout.item_menu_search_service
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // tvTitle must exist in both layouts, or setting its text throws; tvDescription may be
        // missing, and the ?. calls then skip it.
        val title = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        val description: TextView? = holder.itemView.findViewById(R.id.tvDescription)
        // Headers show only item.type's name, and SearchHint and String rows set only the title.
        when (val item = items[position]) {
            is SearchHeaderDto -> title.text = item.type.name
            is MenuService -> {
                title.text = item.title
                description?.text = item.label
                // The listener is set on every bind, replacing the one left from the item this
                // recycled holder showed before.
                holder.itemView.setOnClickListener { listener.onItemClick(item) }
            }
            is ServiceMerchant -> {
                title.text = item.name
                description?.text = item.label
                holder.itemView.setOnClickListener { listener.onServiceMercantClick(item) }
            }
            is IndoorService -> {
                title.text = item.name
                description?.text = item.address
                holder.itemView.setOnClickListener { listener.onIndoorServiceClick(item) }
            }
            is SearchHint -> {
                title.text = item.hint
                holder.itemView.setOnClickListener { listener.onHintClick(item) }
            }
            is String -> {
                title.text = item
                holder.itemView.setOnClickListener { listener.onSuggestClick(item) }
            }
        }
    }
}
