package uz.click.evo.ui.more.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The widgets settings' list (MenuServiceWidgetsSettingsActivity): the header with the reset button,
 * the chosen services (cells of item_widget_option, a tap toggles one off), the categories' titles
 * and the menu's services (cells of item_widget, marked when chosen, a tap chooses one). The view
 * type is the row's layout, as the screen's span lookup reads it.
 */
class ServiceWidgetOptionAdapter(
    private val onSelect: (SearchItem) -> Unit,
    private val onToggle: (SearchItem) -> Unit,
    private val onReset: () -> Unit,
) : ListAdapter<ServiceWidgetListItem, RecyclerView.ViewHolder>(Diff) {

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        WidgetOptionsHeader -> R.layout.item_widget_options_header
        is WidgetOptionItem -> R.layout.item_widget_option
        is WidgetCategoryItem -> R.layout.item_widget_category
        is WidgetServiceItem -> R.layout.item_widget
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            WidgetOptionsHeader -> view.findViewById<TextView>(R.id.btnReset).setOnClickListener { onReset() }
            is WidgetOptionItem -> {
                view.findViewById<TextView>(R.id.tvTitle).text = item.item.title
                view.setOnClickListener { onToggle(item.item) }
            }
            is WidgetCategoryItem -> view.findViewById<TextView>(R.id.tvTitle).text = item.name
            is WidgetServiceItem -> {
                view.findViewById<TextView>(R.id.tvTitle).text = item.item.title
                view.findViewById<CheckBox>(R.id.cbSelected).isChecked = item.isSelected
                view.setOnClickListener { onSelect(item.item) }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ServiceWidgetListItem>() {
        override fun areItemsTheSame(old: ServiceWidgetListItem, new: ServiceWidgetListItem) = when {
            old is WidgetOptionItem && new is WidgetOptionItem -> old.item.id == new.item.id
            old is WidgetServiceItem && new is WidgetServiceItem -> old.item.id == new.item.id
            else -> old == new
        }

        override fun areContentsTheSame(old: ServiceWidgetListItem, new: ServiceWidgetListItem) = old == new
    }
}
