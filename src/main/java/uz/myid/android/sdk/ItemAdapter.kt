/*
 * Shows a list of BaseItem rows in a RecyclerView; each row has an icon, a title and either a
 * square frame or a progress bar. Assigning items replaces the whole list and rebinds every row,
 * and binding reads each item's selected, enabled, tint and colorRes values. Taps on a row's
 * container go to listener with the item and its adapter position, but only for rows not already
 * selected.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.utils.SquareFrameLayout

class ItemAdapter(val context: Context) :
    RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * The setter redraws every row with no diffing. Changing selected on an existing item does not
     * redraw anything until items is assigned again or a notify call is made.
     */
    var items: List<BaseItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * While this is null, taps are dropped.
     */
    var listener: ItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Both branches set both views because view holders are recycled. Otherwise a row could keep
     * the progress bar or frame state of the item it showed before.
     */
    fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        if (item.selected) {
            holder.frame.invisibleAndReturn()
            holder.progressBar.show()
        } else {
            holder.frame.show()
            holder.progressBar.invisibleAndReturn()
        }
        holder.icon.setImageResource(item.model.icon)
        holder.icon.setColorFilter(item.tint)
        holder.titleView.text = holder.titleView.context.getText(item.model.title)
        holder.titleView.setTextColor(getColor(holder.titleView.context, item.colorRes))
        // Only opacity reflects enabled here: 1 for enabled and 0.5 for disabled.
        if (item.enabled)
            holder.container.alpha = 1f
        else
            holder.container.alpha = 0.5f
    }

    inner class ItemViewHolder(binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.icon
        val titleView: TextView = binding.titleView
        val container: LinearLayout = binding.container
        val frame: SquareFrameLayout = binding.frame
        val progressBar: ProgressBar = binding.progressBar

        init {
            // The position is read at tap time, not when the holder is created, so it stays
            // correct after the list changes.
            container.setOnClickListener { onItemClick(bindingAdapterPosition, it) }
        }

        // Already selected items are not reported again
        private fun onItemClick(position: Int, view: View) {
            // NO_POSITION comes up when the holder is not bound to an adapter position, for
            // example while a dataset change is pending.
            if (position == RecyclerView.NO_POSITION) return
            if (items[position].selected) return
            listener?.onItemSelected(items[position], position)
        }
    }

    interface ItemClickListener {
        fun onItemSelected(item: BaseItem, position: Int)
    }

    open class BaseItem(
        open val model: ItemModel,
        open val enabled: Boolean,
        open var selected: Boolean = false,
        open val colorRes: Int = resIdX,
        open val tint: Int
    )

    /**
     * Adds children to a BaseItem. This adapter renders a GroupItem like any other item and does
     * not show the children.
     */
    class GroupItem(
        override val model: ItemModel,
        override val enabled: Boolean,
        override var selected: Boolean = false,
        override val colorRes: Int = resIdX,
        override val tint: Int,
        val children: List<BaseItem>
    ) : BaseItem(model, enabled, selected, colorRes, tint)
}
