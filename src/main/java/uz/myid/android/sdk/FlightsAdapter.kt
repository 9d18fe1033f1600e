/*
 * Shows flight legs in a RecyclerView and pairs each FlightDto with the Connect at the same index,
 * if there is one, to show a layover note. updateData replaces both lists and redraws every row.
 * onBindViewHolder looks up the pair by position, and FlightViewHolder.bind fills the row.
 * Durations are split on ':' into hours and minutes and formatted through ResourceTextHelper. The
 * departure date is parsed to build a weekday label and a day-month label.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.data.local.dto.airticket.FlightDto
import uz.click.evo.data.remote.response.airticket.Connect
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.show
import unnamed.ResourceTextHelper
import uz.click.evo.databinding.ItemBookingFlightBinding

class FlightsAdapter : RecyclerView.Adapter<FlightsAdapter.FlightViewHolder>()
{
    private val items = mutableListOf<FlightDto>()
    /**
     * details[i] is shown in the row for items[i]. The list may be shorter than items, in which
     * case later rows get no layover note.
     */
    private val details = mutableListOf<Connect>()
    /**
     * Parses depDate in year-month-day form. The two formats below render the full weekday name
     * and the day with the full month name, both in the device locale.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    private val dayMonthFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())

    inner class FlightViewHolder(val binding: ItemBookingFlightBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(flight: FlightDto, detail: Connect?)
        {
            // The check compares by equals, so a flight equal to the first or last entry counts as
            // first or last wherever it sits in the list.
            val isFirst = items.first() == flight
            val isLast = items.last() == flight

            // The top row calls hideAndReturn on separator and the bottom row calls it on divider.
            // All other rows show both.
            if (isFirst) binding.separator.hideAndReturn() else binding.separator.show()
            if (isLast) binding.divider.hideAndReturn() else binding.divider.show()

            if (detail != null)
            {
                binding.buttonText.show()
                // A value such as "2:35" splits into hours "2" and minutes "35". A null value
                // gives size 0 and a value without a colon gives size 1, and both skip the note.
                val detailList = detail.waitingDuration?.split(":")
                if ((detailList?.size ?: 0) > 1)
                {
                    val note = binding.root.context.getString(
                        R.string.dialogStatus5,
                        detail.to,
                        ResourceTextHelper.getZeroAwareText(binding.root.context, detailList!![0], detailList[1])
                    )
                    binding.buttonText.text = note
                }
            }
            else
            {
                binding.buttonText.hideAndReturn()
            }

            // flightime is split the same way, and detailText is set only when the value contains
            // a colon.
            val durationList = flight.flightime.split(":")
            if (durationList.size > 1)
            {
                binding.detailText.text = binding.root.context.getString(
                    R.string.dialog9,
                    ResourceTextHelper.getZeroAwareText(binding.root.context, durationList[0], durationList[1])
                )
            }

            binding.statusText.text = flight.deptime
            binding.dateText.text = flight.fromRoute

            binding.valueText.text = flight.arrtime
            binding.labelText.text = flight.toRoute

            // Falls back to the current date when parse returns null.
            val parsedDate = (isoDateFormat.parse(flight.depDate) ?: Date())
            // Lowercased with Locale.ROOT so the month and weekday names appear in lower case in
            // the labels.
            val date = dayMonthFormat.format(parsedDate)
                .lowercase(Locale.ROOT)
            val week = dayOfWeekFormat.format(isoDateFormat.parse(flight.depDate) ?: Date())
                .lowercase(Locale.ROOT)
            // subtitle is the weekday alone, or the weekday, a comma and the total-duration text
            // when totalDuration contains a colon.
            var subtitle = week
            val totalDurationList = flight.totalDuration.split(":")
            if (totalDurationList.size > 1)
            {
                subtitle = "$week, " + binding.root.context.getString(
                    R.string.payDesc10,
                    ResourceTextHelper.getZeroAwareText(binding.root.context, totalDurationList[0],
                        totalDurationList[1]
                    )
                )
            }

            // The date ends with a comma because amountText continues the label with the weekday.
            binding.subtitleText.text = "$date,"
            binding.amountText.text = subtitle

            binding.noteText.text =
                binding.root.context.getString(R.string.dialog1) + " " + flight.flightName
            // Each space becomes a line break, so every word of the airline name sits on its own
            // line.
            binding.titleText.text = flight.aviacompany.name.replace(" ", "\n")

            Glide.with(binding.imageArrow).load(flight.aviacompany.image).into(binding.imageArrow)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): FlightViewHolder
    {
        val view = ItemBookingFlightBinding.inflate(LayoutInflater.from(group.context), group, false)
        return FlightViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int)
    {
        val item = items[position]
        // getOrNull lets details be shorter than items. Rows past its end receive null and hide
        // buttonText.
        val detail = details.getOrNull(position)
        holder.bind(item, detail)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(flights: List<FlightDto>, details: List<Connect>?)
    {
        items.clear()
        items.addAll(flights)
        this.details.clear()
        this.details.addAll(details ?: emptyList())
        // Every row is redrawn because either list may change at any index, and the first/last
        // checks depend on the whole list.
        notifyDataSetChanged()
    }
}
