/*
 * Shows a flight schedule list that mixes three kinds of row: a top header, text section headers
 * and schedule entries. The items list holds any objects. getItemViewType picks a view type from
 * each element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the element back to fill that layout. Setting items redraws the whole list. Tapping a
 * schedule row passes its TicketSchedulesItem to the listener.
 */
package uz.click.evo.ui.airticket.schedules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

import java.text.SimpleDateFormat
import java.util.Date

import uz.click.evo.R
import uz.click.evo.data.local.dto.airticket.TicketSchedulesItem

class SchedulesRecyclerViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType and onCreateViewHolder must agree on; any other value
     * makes onCreateViewHolder throw.
     */
    private val ITEM = 1
    private var HEADER = 0
    private val HEADER_TOP = 2

    var listener: Listener? = null
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows at once, with no diffing between the old and new
            // lists.
            notifyDataSetChanged()
        }

    /**
     * Start and end times are parsed from this full form, and hourFormat then keeps only the clock
     * time, so "2021-05-01 07:45" is shown as "07:45".
     */
    val simpleDateFormat =  SimpleDateFormat("yyyy-MM-dd HH:mm")
    val hourFormat = SimpleDateFormat("HH:mm")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == HEADER){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_schedules, parent, false)
            HeaderViewHolder(view)
        }else if(viewType == ITEM){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_schedules, parent, false)
            SchedulesViewHolder(view)
        }else if(viewType == HEADER_TOP){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_top_schedules, parent, false)
            HeaderTopViewHolder(view)
        }else {
            throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is SchedulesViewHolder -> {
                val item = items[position] as TicketSchedulesItem
                holder.tvName.text = item.flightName
                // When parse returns null, the current time is shown instead.
                holder.tvStartDate.text = hourFormat.format(simpleDateFormat.parse(item.startTime) ?: Date())
                holder.tvEndDate.text = hourFormat.format(simpleDateFormat.parse(item.endTime) ?: Date())
                holder.tvTerminal.text = "${item.fromTerm} - ${item.toTerm}"
                holder.tvBoardName.text = item.boardName

                // flithtime is split on colons, and each part goes through toInt to drop leading
                // zeros, so "02:05" gives hour "2" and minute "5". With no colon, both parts stay
                // empty, and a non-numeric part makes toInt throw.
                val timeList = item.flithtime.split(Regex(":")).toTypedArray()

                val hour = if(timeList.size > 1){
                    timeList[0].trim { it <= ' ' }.toInt().toString()
                }else{
                    ""
                }

                val minute = if(timeList.size > 1){
                    timeList[1].trim { it <= ' ' }.toInt().toString()
                }else{
                    ""
                }

                holder.tvHour.text = holder.itemView.context.getString(R.string.hour_and_minute,hour, minute)
                holder.tvAmount.text = "${item.price.formatDecimals()} ${holder.itemView.context.getString(R.string.abbr)}"
                // Both branches are needed because holders are recycled, so a reused row must not
                // keep the badge from an earlier business item.
                if(item.isBusiness){
                    holder.vBusiness.show()
                }else{
                    holder.vBusiness.invisible()
                }
            }
            is HeaderViewHolder -> {
                val item = items[position] as HeaderItem
                holder.tvHeader.text = item.text
            }
            is HeaderTopViewHolder -> {
            }
            else -> throw IllegalStateException()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any element that is neither a HeaderItem nor a HeaderTopItem is treated as a schedule row,
     * so it must be a TicketSchedulesItem or the cast in binding fails.
     */
    override fun getItemViewType(position: Int): Int {
        return with(items[position]){
            when(this) {
                is HeaderItem -> HEADER
                is HeaderTopItem -> HEADER_TOP
                else -> ITEM
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvHeader: TextView = itemView.findViewById(R.id.tvHeader)
    }

    inner class HeaderTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SchedulesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvStartDate: TextView = itemView.findViewById(R.id.tvStartDate)
        val tvEndDate: TextView = itemView.findViewById(R.id.tvEndDate)
        val tvHour: TextView = itemView.findViewById(R.id.tvHour)
        val tvTerminal: TextView = itemView.findViewById(R.id.tvTerminal)
        val tvBoardName: TextView = itemView.findViewById(R.id.tvBoardName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val vBusiness: View = itemView.findViewById(R.id.vBusiness)
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is pending removal or rebinding,
                // and dropping the tap then avoids indexing items with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                listener?.onItemClick(items[adapterPosition] as TicketSchedulesItem)
            }
        }
    }

    /**
     * Supplies the text of a section header row.
     */
    data class HeaderItem(
        val text: String
    )

    /**
     * Marks the position of the top header; its row binds no data.
     */
    class HeaderTopItem

    /**
     * Receives tapped schedule items, and when no listener is set, taps are ignored.
     */
    interface Listener {
        fun onItemClick(item: TicketSchedulesItem)
    }
}
