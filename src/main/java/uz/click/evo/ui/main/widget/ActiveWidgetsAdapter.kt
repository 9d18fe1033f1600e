/*
 * Holds MainScreenWidgets in its own list: setItems replaces it, moveItem reorders it during
 * drags, getItems copies out the current order, and taps go to Listener.
 */
package uz.click.evo.ui.main.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.widgetTitleRes

/** The shown widgets of the older widgets settings, by title with a remove button, in the order dragged. */
class ActiveWidgetsAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onRemoveClick(name: MainScreenWidgets)
        fun onItemClick(name: MainScreenWidgets)
    }

    private val items = mutableListOf<MainScreenWidgets>()

    fun setItems(list: List<MainScreenWidgets>) {
        items.clear()
        items.addAll(list)
        // Full refresh, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so later moves don't change a list already handed out.
     */
    fun getItems(): List<MainScreenWidgets> = items.toList()

    fun moveItem(from: Int, to: Int) {
        // Rejects bad indices, including -1 from a holder that has no position.
        if (from !in items.indices || to !in items.indices) return
        // For example, [A,B,C,D] with moveItem(0,2): removeAt(0) gives [B,C,D], then add(2,A)
        // gives [B,C,A,D], which matches notifyItemMoved(0,2).
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_active_widget, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).setText(widgetTitleRes(name))
        // Listeners are reset on each bind, so they capture the widget now at this position.
        holder.itemView.findViewById<android.view.View>(R.id.btnRemove).setOnClickListener { listener.onRemoveClick(name) }
        holder.itemView.setOnClickListener { listener.onItemClick(name) }
    }
}
