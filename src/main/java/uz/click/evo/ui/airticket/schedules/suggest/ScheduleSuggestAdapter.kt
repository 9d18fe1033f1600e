/*
 * Shows schedule dates as a single-choice list, reformatting each from year-month-day to
 * day-month-year. A tap stores the row in selectedItem, passes it to the listener and rebinds
 * every row. setMinDate sets a cutoff and rebinds; rows dated before it are dimmed and made
 * unclickable, and a selection before it is cleared during binding.
 */
package uz.click.evo.ui.airticket.schedules.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.data.remote.response.airticket.ScheduleDate
import uz.click.evo.databinding.ItemScheduleSuggestBinding

class ScheduleSuggestAdapter :
    RecyclerView.Adapter<ScheduleSuggestAdapter.SuggestViewHolder>() {

    private val displayFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val parseFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Null means no cutoff; binding then compares against 0L.
     */
    private var minDateMillis: Long? = null

    var selectedItem: ScheduleDate? = null
    var listener: OnItemClickListener? = null

    var items: List<ScheduleDate> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class SuggestViewHolder(view: ItemScheduleSuggestBinding) : RecyclerView.ViewHolder(view.root) {
        val textView: CheckedTextView = view.textView
        val container: FrameLayout = view.container

        init {
            view.root.setOnClickListener { handleClick(it) }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SuggestViewHolder, position: Int) {
        // The date string must match yyyy-MM-dd to be parsed.
        val date = parseFormat.parse(items[position].date) ?: return
        // Dates before the minimum date are shown disabled and cannot stay selected
        val isEnabled = date.time >= (minDateMillis ?: 0L)
        // Uses ScheduleDate's equals to match the stored selection.
        val isSelected = selectedItem == items[position]

        holder.textView.text = displayFormat.format(date)
        holder.textView.isSelected = isSelected && isEnabled
        holder.container.isSelected = isSelected && isEnabled

        // Cleared silently, so the listener is not told the selection was dropped.
        if (!isEnabled && isSelected) selectedItem = null

        // Both branches set all three properties because recycled holders keep the previous row's
        // state.
        if (isEnabled) {
            holder.apply {
                itemView.isClickable = true
                itemView.isFocusable = true
                container.alpha = 1.0F
            }
        } else {
            holder.apply {
                container.alpha = 0.3F
                itemView.isClickable = false
                itemView.isFocusable = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SuggestViewHolder(
        ItemScheduleSuggestBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Both sides parse to midnight, so a date equal to minDate stays enabled.
     */
    fun setMinDate(minDate: String) {
        minDateMillis = parseFormat.parse(minDate)?.time
        notifyDataSetChanged()
    }

    private fun SuggestViewHolder.handleClick(view: View) {
        // Skips clicks on a row whose position is not known, such as one being removed.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        selectedItem = items[adapterPosition]
        listener?.onItemClick(items[adapterPosition])
        // A full rebind removes the highlight from the previously selected row.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(item: ScheduleDate)
    }
}
