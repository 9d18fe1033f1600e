/*
 * Renders a mixed list of section labels and flight tickets in a RecyclerView, and draws the
 * labels again as sticky overlays through a decoration that the adapter installs on itself when
 * attached. The items list holds HeaderItem and AirTicketDto values. getItemViewType sorts each
 * position into a header or flight row, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills in either the label or the ticket's price, class, baggage, departure leg
 * and optional return leg. The HeaderProvider overrides let the decoration find the nearest label
 * at or above any position and bind it into its own header layout. Clicks on a flight row reach
 * whichever listener is set at the moment of the click.
 */
package uz.click.evo.ui.airticket.schedules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.ResourceTextHelper
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.FlightItemBinding
import uz.myid.android.sdk.HeaderItemBinding
import uz.myid.android.sdk.Layouts
import uz.myid.android.sdk.PlaceholderItemBinding
import uz.myid.android.sdk.StickyHeaderDecoration
import uz.myid.android.sdk.Strings
import uz.myid.android.sdk.ViewIds
import uz.myid.android.sdk.formatDecimal
import uz.myid.android.sdk.formatDouble
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.parseIsoDuration
import com.app.basemodule.extensions.show

class FlightScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.HeaderProvider {

    interface OnFlightClickListener {
        fun onFlightSelected(ticket: AirTicketDto)
    }

    /**
     * Marks a section label inside items. Any position that holds one is both a header row in the
     * list and an anchor for the sticky header.
     */
    data class HeaderItem(val text: String)

    /**
     * Elements must be HeaderItem or AirTicketDto. Every other value is typed as a flight row, and
     * its cast to AirTicketDto in binding or on click then throws.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            /**
             * Every assignment rebinds the whole list, because no diff is computed between the old
             * and new lists.
             */
            notifyDataSetChanged()
        }

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * The setter is private, so callers change the listener only through setOnFlightClickListener.
     * Rows read it when clicked, so a new listener applies to rows that are already bound.
     */
    var listener: OnFlightClickListener? = null
        private set

    fun setOnFlightClickListener(listener: OnFlightClickListener?) {
        this.listener = listener
    }

    override fun isHeader(position: Int): Boolean {
        return items[position] is HeaderItem
    }

    override fun getHeaderLayout(position: Int): Int {
        // Every header position uses the same sticky layout.
        return Layouts.scheduleHeader
    }

    override fun bindHeader(view: View, position: Int) {
        val textView = view.findViewById<TextView>(ViewIds.headerText)
        // The cast requires a header position, such as one returned by findHeaderPosition. Any
        // other position throws.
        textView.text = items[position].let { it as HeaderItem }.text
    }

    /**
     * Walks backwards from position until it finds a header. With items [H"A", t1, t2, H"B", t3],
     * position 2 checks 2, 1 and 0 and returns 0, while position 4 returns 3. If nothing down to
     * index 0 is a header, it still returns 0.
     */
    override fun findHeaderPosition(position: Int): Int {
        var pos = position
        do {
            if (isHeader(pos)) return pos
        } while (--pos >= 0)
        return 0
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Only two view types come out of this method, so binding dispatches on the holder class
        // rather than on the type.
        return if (items[position] is HeaderItem) TYPE_HEADER else TYPE_ITEM
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration calls back into isHeader, findHeaderPosition, getHeaderLayout and
        // bindHeader while it draws.
        recyclerView.addItemDecoration(StickyHeaderDecoration(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The bindings below are inflated with attachToRoot false, because RecyclerView adds item
        // views to the parent itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                HeaderItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_ITEM -> FlightViewHolder(
                FlightItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_PLACEHOLDER -> {
                PlaceholderViewHolder(
                    PlaceholderItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val headerItem = items[position] as HeaderItem
                holder.headerText.text = headerItem.text
            }

            is PlaceholderViewHolder -> {
            }

            is FlightViewHolder -> {
                val ticket = items[position] as AirTicketDto
                // The ticket needs at least one departure segment. The first segment supplies
                // class, baggage, logo, departure time, origin, total duration and connections,
                // and the last segment supplies arrival time and final destination.
                val departFlight = ticket.departFlight[0]
                val lastFlight = ticket.departFlight.last()
                with(holder) {
                    classView.text =
                        " ${departFlight.classFlight}"
                    priceView.text =
                        "${ticket.totalAmount.formatDecimal()} ${itemView.context.getString(
                            Strings.currency)}"
                    val baggage = departFlight.baggage
                    if (baggage != null) {
                        // Total weight is the per-piece value times the piece count. For example,
                        // 23 and 2 give 46, which is followed by the weight unit.
                        val totalBaggageWeight =
                            baggage.baggage * baggage.count
                        baggageView.text =
                            ", ${totalBaggageWeight.formatDouble()} ${itemView.context.getString(
                                Strings.weightUnit)}"
                        baggageView.show()
                    } else {
                        // Holders are recycled, so the text is cleared and hidden here. Otherwise
                        // a previous ticket's baggage would stay visible.
                        baggageView.text = ""
                        baggageView.hide()
                    }

                    // Glide.with(view) ties the request to that view, and into() replaces any
                    // earlier request on the recycled ImageView. DiskCacheStrategy.ALL caches both
                    // the original and the transformed image.
                    Glide.with(departLogo)
                        .load(departFlight.aviacompany.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(departLogo)

                    // Reset rotation on rebind
                    arrowIcon.rotation = 0f

                    // Departure
                    departTime.text = departFlight.deptime
                    departArrival.text = lastFlight.arrtime
                    departOrigin.text = departFlight.fromRoute
                    departDestination.text = lastFlight.toRoute
                    // The duration string is parsed into a pair, and both parts are passed to
                    // getZeroAwareText to build the text inside durationFormat.
                    val departDuration = departFlight.totalDuration.parseIsoDuration()
                    departDurationView.text =
                        itemView.context.getString(Strings.durationFormat,
                            ResourceTextHelper.getZeroAwareText(itemView.context, departDuration.first, departDuration.second)
                        )

                    // Picks the stops text. No connections gives noStops, and exactly one gives
                    // the count, the label, the stop name and an optional waiting time. Two to
                    // four connections use stopsFew, so 3 connections gives stopsFew with "3", and
                    // five or more use stopsMany.
                    if (!departFlight.connect.isNullOrEmpty()) {
                        if (departFlight.connect?.size == 1) {
                            val durationPair = departFlight.connect?.get(0)?.waitingDuration?.parseIsoDuration()
                            // The waiting suffix stays empty when waitingDuration is null or
                            // empty. In that case the parsed pair is not used.
                            val waitingDuration = departFlight.connect?.get(0)?.waitingDuration
                            val text =
                                if (waitingDuration.isNullOrEmpty()) "" else ", ${ResourceTextHelper.getZeroAwareText(itemView.context, durationPair?.first, durationPair?.second)}"
                            // With one connection, reduce returns the single destination unchanged
                            // and never runs its lambda. The text is therefore the count, the
                            // label, that stop's name and the suffix.
                            departStopsView.text =
                                "${departFlight.connect!!.size} ${itemView.context.getString(Strings.stopsLabel)} ${departFlight.connect?.map { it.to }?.reduce { _, to -> "$to," }}$text"
                        } else {
                            if (departFlight.connect!!.size < 5) {
                                departStopsView.text =
                                    itemView.context.getString(Strings.stopsFew,
                                        "${departFlight.connect!!.size}"
                                    )
                            } else {
                                departStopsView.text =
                                    itemView.context.getString(Strings.stopsMany,
                                        "${departFlight.connect!!.size}"
                                    )
                            }
                        }
                    } else {
                        departStopsView.text = itemView.context.getString(Strings.noStops)
                    }

                    // The return views are shown again for round trips because a recycled holder
                    // may have hidden them for a one-way ticket.
                    if (ticket.returnFlight.isNullOrEmpty()) {
                        returnContainer.hide()
                        returnBlock.hide()
                    } else {
                        returnContainer.show()
                        returnBlock.show()
                        // Departure time, origin, logo, duration and connections come from the
                        // first return segment. Arrival time and destination come from the last
                        // one.
                        val firstReturnFlight = ticket.returnFlight!![0]
                        val lastReturnFlight = ticket.returnFlight!!.last()
                        returnDepartTime.text = firstReturnFlight.deptime
                        returnArrival.text = lastReturnFlight.arrtime
                        returnDestination.text = lastReturnFlight.toRoute
                        returnOrigin.text = firstReturnFlight.fromRoute
                        Glide.with(returnLogo)
                            .load(firstReturnFlight.aviacompany.image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(returnLogo)
                        val returnDuration = firstReturnFlight.totalDuration.parseIsoDuration()
                        returnDurationView.text =
                            itemView.context.getString(Strings.durationFormat,
                                ResourceTextHelper.getZeroAwareText(itemView.context, returnDuration.first, returnDuration.second)
                            )
                        // This uses the same stop rules as the departure leg. The one difference
                        // is that the single-connection waiting text is built with waitingFormat
                        // from the parsed pair rather than with getZeroAwareText.
                        if (!firstReturnFlight.connect.isNullOrEmpty()) {
                            if (firstReturnFlight.connect?.size == 1) {
                                val durationPair = firstReturnFlight.connect?.get(0)?.waitingDuration?.parseIsoDuration()
                                val waitingDuration = firstReturnFlight.connect?.get(0)?.waitingDuration
                                val text =
                                    if (waitingDuration.isNullOrEmpty()) "" else ", ${itemView.context.getString(Strings.waitingFormat, durationPair?.first, durationPair?.second)}"
                                returnStopsView.text =
                                    "${firstReturnFlight.connect!!.size} ${itemView.context.getString(Strings.stopsLabel)} ${firstReturnFlight.connect?.map { it.to }?.reduce { _, to -> "$to," }}$text"
                            } else {
                                if (firstReturnFlight.connect!!.size < 5) {
                                    returnStopsView.text =
                                        itemView.context.getString(Strings.stopsFew,
                                            "${firstReturnFlight.connect!!.size}"
                                        )
                                } else {
                                    returnStopsView.text =
                                        itemView.context.getString(Strings.stopsMany,
                                            "${firstReturnFlight.connect!!.size}"
                                        )
                                }
                            }
                        } else {
                            returnStopsView.text =
                                itemView.context.getString(Strings.noStops)
                        }
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Exposes the label view that onBindViewHolder fills for in-list header rows.
     */
    inner class HeaderViewHolder(binding: HeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val headerText: TextView = binding.headerText
    }

    inner class PlaceholderViewHolder(binding: PlaceholderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * This is an inner class so its click handler can read the adapter's current items and
     * listener.
     */
    inner class FlightViewHolder(binding: FlightItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val priceView: TextView = binding.priceView
        val classView: TextView = binding.classView
        val baggageView: TextView = binding.baggageView
        val returnContainer: View = binding.returnContainer
        val departLogo: ImageView = binding.departLogo
        val returnLogo: ImageView = binding.returnLogo
        val arrowIcon: ImageView = binding.arrowIcon
        val returnDepartTime: TextView = binding.returnDepartTime
        val departTime: TextView = binding.departTime
        val returnStopsView: TextView = binding.returnStopsView
        val departStopsView: TextView = binding.departStopsView
        val returnDurationView: TextView = binding.returnDurationView
        val departDurationView: TextView = binding.departDurationView
        val returnDestination: TextView = binding.returnDestination
        val departOrigin: TextView = binding.departOrigin
        val returnOrigin: TextView = binding.returnOrigin
        val departDestination: TextView = binding.departDestination
        val returnArrival: TextView = binding.returnArrival
        val departArrival: TextView = binding.departArrival
        /**
         * Each field caches a view from the binding. onBindViewHolder writes to these fields
         * directly and does not look views up again.
         */
        val returnBlock: LinearLayout = binding.returnBlock

        init {
            binding.root.setOnClickListener {
                // A click can arrive after the row was removed or before a pending layout, and in
                // that case adapterPosition is NO_POSITION and there is no item to report.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The item is read at click time, so it reflects the current list rather than
                    // the list at bind time.
                    listener?.onFlightSelected(items[adapterPosition] as AirTicketDto)
                }
            }
        }
    }

    companion object {
        /**
         * These are private view-type keys, and onCreateViewHolder dispatches on them.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_PLACEHOLDER = 2
    }
}
