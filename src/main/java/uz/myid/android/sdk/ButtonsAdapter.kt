/*
 * Shows PaymentButton2 items in a RecyclerView with views built in code. Each holder is a vertical
 * column with a 40 dp icon over a centred label, padded 8 dp. setItems replaces the whole list,
 * and clicks go to the single listener registered with setClickListener, which receives the item
 * and its current position.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The action buttons of a payment status: one column of icon and label per PaymentButton2. A button
 * whose isEnabled is set is shown activated.
 */
class ButtonsAdapter : RecyclerView.Adapter<ButtonsAdapter.ButtonViewHolder>() {

    interface ClickListener {
        fun onButtonClick(item: PaymentButton2, position: Int)
    }

    /**
     * Read-only from outside, so the only way to replace the list is setItems, which always
     * notifies the adapter.
     */
    var items: List<PaymentButton2> = emptyList()
        private set

    /**
     * Null until setClickListener is called; clicks before that are ignored.
     */
    private var clickListener: ClickListener? = null

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    fun setItems(list: List<PaymentButton2>) {
        items = list
        // A full refresh with no diffing: every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val context = parent.context
        val padding = ContextColors.dpToPx(context, 8)
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // RecyclerView.LayoutParams is used because the column is the item root, attached
            // directly to the RecyclerView.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val icon = ImageView(context).also {
            column.addView(it, LinearLayout.LayoutParams(ContextColors.dpToPx(context, 40), ContextColors.dpToPx(context, 40)))
        }
        val label = TextView(context).apply { gravity = Gravity.CENTER }.also {
            column.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ButtonViewHolder(column, icon, label)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.label.setText(item.labelRes)
        // Only the view's activated state changes here; the row stays clickable whatever isEnabled
        // holds.
        holder.itemView.isActivated = item.isEnabled
        holder.itemView.setOnClickListener {
            // The position is read at click time, not captured at bind time, so the right item is
            // reported after inserts or removals. NO_POSITION, for a row being removed or waiting
            // for layout, drops the click.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                clickListener?.onButtonClick(items[current], current)
            }
        }
    }

    /**
     * The column becomes itemView; the icon and label are kept so binding needs no view lookups.
     */
    class ButtonViewHolder(root: LinearLayout, val icon: ImageView, val label: TextView) : RecyclerView.ViewHolder(root)
}
