/*
 * Shows MyHomeData rows, each with a name, a formatted payment amount and a month label, inside a
 * swipe layout that holds edit and delete icons. Assigning a new items list rebinds every row.
 * Each view holder wires its click, long-click, edit and delete handlers once. At click time, each
 * handler reads the item at the holder's current adapter position and reports it to the listener
 * passed into the constructor. A shared ViewBinderHelper, keyed by item id, tracks swipe state
 * across recycled rows.
 */
package uz.click.evo.ui.myhome.add.adapter

import java.math.BigDecimal
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.entity.MyHomeData

class MyHomeListAdapter(
    val listener: OnMyHomeItemClickListener
) : RecyclerView.Adapter<MyHomeListAdapter.MyHomeListViewHolder>() {

    /**
     * The setter replaces the whole list and calls notifyDataSetChanged, so changes made inside
     * the same list object are not shown until it is reassigned.
     */
    var items: java.util.ArrayList<MyHomeData> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val bindHelper = ViewBinderHelper()

    init {
        // Opening one row's swipe layout closes any other row that is open.
        bindHelper.setOpenOnlyOne(true)
    }

    @SuppressLint("SimpleDateFormat")
    val decimalFormat = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.getDefault()).apply {
        this.groupingSeparator = ' '
        this.decimalSeparator = '.'
    })
    /**
     * "LLLL" gives the full standalone month name in the device locale.
     */
    val dateFormat = SimpleDateFormat("LLLL", Locale.getDefault())

    inner class MyHomeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvName: TextView = itemView.findViewById(R.id.tvHomeName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val llAmount: LinearLayout = itemView.findViewById(R.id.llAmount)
        val tvMonthDate: TextView = itemView.findViewById(R.id.tvMonthName)

        init {
            itemView.findViewById<LinearLayout>(R.id.cvContent).setOnClickListener {
                // NO_POSITION means the holder has no adapter position, so the click is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                // Checks the position against the current list size so that a position beyond the
                // list does not index out of range.
                if (items.size > adapterPosition) {
                    (items[adapterPosition] ?: return@setOnClickListener).let { listener.onItemClick(it) }
                }
            }

            itemView.findViewById<LinearLayout>(R.id.cvContent).setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnLongClickListener false
                // A long press reveals the edit and delete actions instead of reporting a click.
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).open(true)
                true
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                if (items.size > adapterPosition) {
                    (items[adapterPosition] ?: return@setOnClickListener).let {
                        // The position is passed along so the listener can tell which row to
                        // remove.
                        listener.onDelete(it, adapterPosition)
                    }
                }
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivEdit).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return@setOnClickListener
                if (items.size > adapterPosition) {
                    (items[adapterPosition] ?: return@setOnClickListener).let { listener.onEdit(it) }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHomeListViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_myhome, parent, false)
        return MyHomeListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyHomeListViewHolder, position: Int) {
        // Keying the swipe state by item id rather than by position keeps a row's open or closed
        // state with its item when views are recycled.
        bindHelper.bind(holder.itemView.findViewById(R.id.swipeLayout), items[position].id.toString())
        holder.tvName.text = items[position].name
        // A null, zero or negative amount falls through to the else branch and is shown as "0".
        if (items[position].paymentAmount != null && items[position].paymentAmount!! > BigDecimal.ZERO) {
            holder.tvAmount.text = decimalFormat.format(items[position].paymentAmount)
            holder.tvAmount.invalidate()
        } else {
            holder.tvAmount.text = decimalFormat.format(0.0)
            holder.tvAmount.invalidate()
        }
        if (items[position].paymentDate != null) {
            // paymentDate is multiplied by 1000, which treats it as seconds and converts it to the
            // milliseconds that format expects. The month name is then capitalised and a colon is
            // appended.
            holder.tvMonthDate.text = dateFormat.format(items[position].paymentDate!!*1000).capitalize() + ":"
        } else {
            // With no payment date, the label shows the current month.
            val date = Calendar.getInstance().time.time
            holder.tvMonthDate.text = dateFormat.format(date).capitalize() + ":"
        }
    }

    interface OnMyHomeItemClickListener {
        fun onItemClick(item: MyHomeData)
        fun onDelete(item: MyHomeData, position: Int)
        fun onEdit(item: MyHomeData)
    }

}
