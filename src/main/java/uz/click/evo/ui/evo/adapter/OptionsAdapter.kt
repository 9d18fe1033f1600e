/*
 * Shows a horizontal row of fast-operation tiles in a RecyclerView, styled for income or outcome,
 * with optional count badges. setTypeOfOperation fills the shared list and sets the lateinit type.
 * setCounts, updatePromo and onMove then change that same list or the counts and notify the view.
 * onBindViewHolder reads type, so binding any item before setTypeOfOperation has run throws. A
 * tile tap reaches listenerAdapter through OptionsViewHolder as that item's methodType.
 */
package uz.click.evo.ui.evo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.isTablet
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.CountMessagesTextView
import com.lihang.ShadowLayout

import java.util.Collections

import uz.click.evo.R
import uz.click.evo.ui.evo.FastOperation
import uz.click.evo.ui.evo.FastOperationType
import uz.click.evo.ui.evo.TypeOperation
import uz.click.evo.ui.evo.model.PromoAvailable
import uz.click.evo.utils.fastoperation.FastOperationUtil

class OptionsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    data class Item(@DrawableRes val imageRes: Int, @StringRes val textRes: Int)

    lateinit var type: TypeOperation
    var listenerAdapter: OptionAdapterListener? = null
    var list = arrayListOf<FastOperation>()
    /**
     * Screen width in pixels, taken once in init; onCreateViewHolder sizes the tiles from it, not
     * from the RecyclerView's own width.
     */
    var rootWidth = 0
    var rootHiegth = 0
    /**
     * Badge counts shown only on the TRANSFER and INVOICE_LIST tiles, and only when above zero.
     */
    private var invoiceCount = 0
    private var unreadCounts = 0

    init {
        rootWidth = context.resources.displayMetrics.widthPixels
        rootHiegth = context.resources.displayMetrics.heightPixels
    }


    /**
     * Adjacent swaps shift every item in between by one, which matches the single move reported to
     * RecyclerView. With [A,B,C,D] and a move from 1 to 3, the swaps (1,2) and (2,3) give
     * [A,C,D,B]. Equal positions take the else branch, and its loop runs zero times.
     */
    fun onMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            // Moving toward the start, for example from 3 to 1 on [A,B,C,D], swaps (3,2) then
            // (2,1) and gives [A,D,B,C].
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Every tile is rebound because the badge views are set only in onBindViewHolder.
     */
    fun setCounts(unreadCounts: Int = 0, invoiceCount: Int = 0) {
        this.unreadCounts = unreadCounts
        this.invoiceCount = invoiceCount
        notifyDataSetChanged()
    }

    /**
     * Does nothing until setTypeOfOperation has set type, and does nothing for outcome. A promo is
     * appended at the end only if no item of that methodType exists, so repeated calls add no
     * duplicates. When a promo is unavailable, only its first match is removed.
     */
    fun updatePromo(promosAvailable: PromoAvailable) {
        if (this::type.isInitialized) {
            if (type == TypeOperation.INCOME) {
                if (promosAvailable.availableStayHome) {
                    val find = list.firstOrNull { it.methodType == FastOperationType.STAY_HOME }
                    if (find == null) {
                        list.add(FastOperationUtil.getPromoStayHome())
                    }
                } else {
                    list.firstOrNull { it.methodType == FastOperationType.STAY_HOME }?.let {
                        list.remove(it)
                    }
                }
                if (promosAvailable.availableFromHome) {
                    val find = list.firstOrNull { it.methodType == FastOperationType.FROM_HOME }
                    if (find == null) {
                        list.add(FastOperationUtil.getPromoFromHome())
                    }
                } else {
                    list.firstOrNull { it.methodType == FastOperationType.FROM_HOME }?.let {
                        list.remove(it)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The list is cleared and refilled in place, so the same ArrayList instance stays in use. type
     * is assigned before the notify, so the rebind can read it.
     */
    fun setTypeOfOperation(
        type: TypeOperation,
        unreadCounts: Int = 0,
        invoiceCount: Int = 0,
        items: List<FastOperation> = listOf()
    ) {
        this.unreadCounts = unreadCounts
        this.invoiceCount = invoiceCount
        list.clear()
        list.addAll(items)
        this.type = type
        notifyDataSetChanged()
    }


    fun setListener(listener: OptionAdapterListener) {
        listenerAdapter = listener
    }


    /**
     * Sizing uses list.size at the moment of creation and rewrites the parent's padding each time
     * a holder is made.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_evo_horizontal_rv, parent, false)
        if (parent.context.isTablet()) {
            // On tablets, if every tile fits, left padding centres the row. For example, with
            // rootWidth 1200, tile width 200 and paddings of 10 each, 4 tiles give 880 < 1200, so
            // the left padding is (1200 - 4*210)/2 = 180.
            val width = view.layoutParams.width + view.paddingLeft + view.paddingRight
            if (list.size * width < rootWidth) {
                parent.setPadding(
                    (rootWidth - list.size * (view.layoutParams.width + view.paddingLeft)) / 2,
                    parent.paddingTop, 0, parent.paddingBottom
                )
            }
        } else {
            // The cast holds because inflate was given the RecyclerView as parent, which supplies
            // RecyclerView.LayoutParams.
            val rvWidth = rootWidth-parent.paddingLeft
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val widthItem = (rvWidth / 3 -
                    layoutParams.leftMargin -
                    layoutParams.rightMargin).toFloat()
            // For example, with rootWidth 1080, no left padding and no margins, widthItem is 360
            // and this value is 72. Each tile is then 360 - 24 = 336 wide, and the right padding
            // becomes 2 + 72 = 74.
            val sumWidthFirst20 = widthItem * .2f
            // Three items per screen, shrunk so that part of the next item peeks in
            layoutParams.width = (widthItem - sumWidthFirst20 / 3).toInt()
            layoutParams.height = RecyclerView.LayoutParams.MATCH_PARENT
            parent.setPadding(parent.paddingLeft, parent.paddingTop, 2 + (sumWidthFirst20).toInt(), 0)
            view.layoutParams = layoutParams
        }
        return OptionsViewHolder(view)

    }

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionsViewHolder) {
            // Holders are recycled, so a badge left by an earlier TRANSFER or INVOICE_LIST binding
            // is hidden before the checks below.
            holder.tvCountEvents.gone()
            holder.ivIcon.setImageResource(list[position].imageRes)
            holder.tvTitle.setText(list[position].textRes)
            // Income and outcome differ only in background drawable, icon tint and shadow colour.
            if (type == TypeOperation.INCOME) {
                holder.rlMain.setBackgroundResource(R.drawable.optional_item_background)
                holder.ivIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        holder.ivIcon.context.resources,
                        R.color.white_ff_100_2, null
                    )
                )
                holder.mainShadow.setmShadowColor(
                    ResourcesCompat.getColor(
                        holder.ivIcon.context.resources,
                        R.color.blue_card_shadow_color, null
                    )
                )
            } else {
                holder.rlMain.setBackgroundResource(R.drawable.optional_item_background_outcome)
                holder.ivIcon.setColorFilter(
                    ResourcesCompat.getColor(
                        holder.ivIcon.context.resources,
                        R.color.white_ff_100_3, null
                    )
                )
                holder.mainShadow.setmShadowColor(
                    ResourcesCompat.getColor(
                        holder.ivIcon.context.resources,
                        R.color.red__card_shadow_color, null
                    )
                )
            }
            // Both branches set alpha and clickability explicitly, so a reused holder does not
            // keep the state of a previous item.
            if (!list[position].isActive) {
                holder.rlMain.alpha = 0.5f
                holder.rlMain.isClickable = false
            } else {
                holder.rlMain.alpha = 1f
                holder.rlMain.isClickable = true
            }

            if (list[position].methodType == FastOperationType.TRANSFER && unreadCounts > 0) {
                holder.tvCountEvents.text = unreadCounts.toString()
                holder.tvCountEvents.show()
            }

            if (list[position].methodType == FastOperationType.INVOICE_LIST && invoiceCount > 0) {
                holder.tvCountEvents.text = invoiceCount.toString()
                holder.tvCountEvents.show()
            }
        }
    }


    /**
     * Receives only the tapped item's methodType, not its position.
     */
    interface OptionAdapterListener {
        fun onClickItemListener(operationType: FastOperationType)
    }


    /**
     * Declared inner so the click handler can read the adapter's list and listenerAdapter.
     */
    inner class OptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlMain: LinearLayout = view.findViewById(R.id.clMain)
        val mainShadow: ShadowLayout = view.findViewById(R.id.mainShadowLayout)
        val ivIcon: AppCompatImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvCountEvents: CountMessagesTextView = view.findViewById(R.id.tvCountEvents)

        init {
            rlMain.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or before layout; reading
                // list with it would throw, so the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listenerAdapter?.onClickItemListener(list[adapterPosition].methodType)
            }
        }
    }
}
