/*
 * Shows CashbackItem entries as a list of selectable cards, and ListAdapter with ItemDiffCallback
 * works out which rows change when a new list is submitted. The constructor's items are read only
 * in init, where the widest label sets textScale, and each view holder passes that value to its
 * check view's layout params. bindItem styles a row from item.isSelected, and a click on a row
 * hands that row's current item to listener.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class ItemAdapter(
    private val items: List<String>,
    context: Context,
    private val formatNumbers: Boolean
) :
    ListAdapter<CashbackItem, ItemAdapter.ItemViewHolder>(
        ItemDiffCallback()
    ) {

    companion object

    /**
     * Stays 0.5 when items is empty; otherwise it is set once in init, before any view holder
     * reads it.
     */
    var textScale: Float = 0.5f
        private set

    init {
        if (items.isNotEmpty()) {
            val paint = Paint()
            val outValue = TypedValue()
            context.resources.getValue(R.fraction.textScale, outValue, true)
            paint.textSize = outValue.float * context.resources.displayMetrics.density
            paint.textAlign = Paint.Align.CENTER
            paint.color = FontLoader.getColor(context.resources, R.color.pi_primaryText, null)
            paint.style = Paint.Style.FILL //Set paint to fill mode.
            paint.typeface = FontLoader.loadFont(context, R.font.bold) //set your typeface
            paint.isAntiAlias = true
            // Drawn width of the longest string in pixels plus a 50 dp margin; maxByOrNull picks
            // by character count, not by drawn width.
            val width =
                paint.measureText(items.maxByOrNull { it.length } ?: "") + context.dpToPx(50 + 0)
            // Example: on a 1080 px wide screen, a width of 400 gives 2.7, so 0.5; a width of 600
            // gives less than 2, so 1.0. Screen width comes from system metrics, not from this
            // context.
            textScale = if (Resources.getSystem().displayMetrics.widthPixels / width >= 2) {
                0.5f
            } else
                1.0f
        }
    }

    var listener: OnItemClickListener? = null

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.checkView.isSelected = item.isSelected
        // A title that parses as a Double is shown through FormatUtils.formatDouble; any other
        // title is shown unchanged.
        if (formatNumbers) {
            val title = item.title
            val doubleTitle = title.toDoubleOrNull()
            holder.titleView.text = doubleTitle?.let {
                FormatUtils.formatDouble(doubleTitle)
            } ?: item.title
        } else {
            holder.titleView.text = item.title
        }
        // Both branches set background, font and text color, so a recycled holder never keeps
        // styling from its previous row.
        if (item.isSelected) {
            holder.cardView.background =
                holder.itemView.context.drawable(R.drawable.bg_selected)
            holder.titleView.typeface = FontLoader.loadFont(holder.itemView.context, R.font.bold)
            holder.titleView.setTextColor(holder.selectedTextColor)
        } else {
            holder.cardView.background =
                holder.itemView.context.drawable(R.drawable.bg_item_default)
            holder.titleView.typeface = FontLoader.loadFont(holder.itemView.context, R.font.regular)
            holder.titleView.setTextColor(
                holder.itemView.context.color(R.color.pi_primaryText)
            )
        }
    }

    inner class ItemViewHolder(binding: CashbackItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val cardView: LinearLayout = binding.cardView
        val titleView: TextView = binding.titleView
        val checkView: LinearLayout = binding.checkView
        /**
         * Resolved once per holder from the theme's colorError attribute and reused on every
         * selected bind.
         */
        val selectedTextColor: Int = run {
            val typedValue = TypedValue()
            binding.root.context.theme.resolveAttribute(R.attr.colorError, typedValue, true)
            val colorError = typedValue.data
            colorError
        }

        init {
            (checkView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.e(textScale)
            itemView.setOnClickListener {
                // While a row is being removed or is not yet laid out its position is NO_POSITION,
                // and the click is ignored; otherwise getItem reads the adapter's current list.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(getItem(adapterPosition))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        CashbackItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    interface OnItemClickListener {
        fun onItemClick(item: CashbackItem)
    }
}
