/*
 * Shows a list of saved passengers for an air-ticket booking and lets the user tick which ones
 * travel, with the number of ticks capped by the adult, child and infant counts given at
 * construction. Assigning items triggers a preselection when exactly one traveller of a single
 * type is booked. Every tick, untick or removal updates selectedPassenger and the per-title tally
 * in enableTypeCount, then rebinds all rows, because whether a row is dimmed and locked depends on
 * those tallies. Edit and delete actions come from a swipe-revealed menu and are handed to the
 * Listener, which also hears about each selection change.
 */
package uz.click.evo.ui.airticket.booking.passanger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.response.airticket.Passenger

class AirTicketPassengerAdapter constructor(
    val context: Context,
    val adultCount: Int ,
    val childCount: Int ,
    val infantCount: Int ) :
    RecyclerView.Adapter<AirTicketPassengerAdapter.AirTicketPassengerViewHolder>() {
    /**
     * Receives selection changes and edit/delete requests; while it is null, these events are
     * simply dropped.
     */
    var listener: Listener? = null
    /**
     * Assigning a new list runs selectedFirst, so any selection already made is kept and the whole
     * list is redrawn.
     */
    var items: List<Passenger> = emptyList()
        set(value) {
            field = value
            selectedFirst()
        }
    /**
     * Tracks the open or closed state of each row's swipe layout by passenger number, so the state
     * survives view recycling.
     */
    private val bindHelper = ViewBinderHelper()
    /**
     * Number of selected passengers per title code, such as MR or CHD. Adult limits add the MR and
     * MRS entries together.
     */
    val enableTypeCount = HashMap<String, Int>()
    /**
     * Ticked passengers in tick order. Lookups use Passenger equality, except
     * removeSelectedPassenger, which matches on the document number.
     */
    val selectedPassenger = ArrayList<Passenger>()
    /**
     * Parses birthdays stored as yyyy-MM-dd; tD prints them back as dd-MM-yyyy, so 2001-05-14
     * shows as 14-05-2001.
     */
    val fD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val tD = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        init{
            // Opening one row's swipe menu closes any other open row.
            bindHelper.setOpenOnlyOne(true);
        }


    /**
     * Resets both the selection and the tallies together, so that no row stays locked by a stale
     * count.
     */
    fun clearSelected(){
        selectedPassenger.clear()
        enableTypeCount.clear()
        notifyDataSetChanged()
    }

    /**
     * Only the first selected passenger whose number matches is removed. That title's tally is
     * then recounted from the remaining selection rather than decremented.
     */
    fun removeSelectedPassenger(number: String) {
        val selected = selectedPassenger.find { it.number == number }
        if (selected != null) {
            selectedPassenger.remove(selected)
            enableTypeCount[selected.title] = selectedPassenger.count { it.title == selected.title }
            notifyDataSetChanged()
        }
    }

    // When only one traveller is booked, preselect the first saved passenger of the matching type
    fun selectedFirst() {
        // Preselection runs only on an empty selection, so calling it again after a new items
        // assignment never adds a second passenger.
        if (selectedPassenger.isEmpty()) {
            // Adult case: picks the first saved passenger whose title is MR or MRS. Mixed
            // bookings, such as one adult plus one infant, match no branch and get no
            // preselection.
            if (adultCount == 1 && childCount == 0 && infantCount == 0) {
                val selected =
                    items.find { it.title == PassengerType.MALE.value || it.title == PassengerType.FEMALE.value }
                if (selected != null && !selectedPassenger.contains(selected)) {
                    selectedPassenger.add(selected)
                    enableTypeCount[selected.title] = 1
                }
            } else if ((childCount == 1 && adultCount == 0 && infantCount == 0)) {
                val selected = items.find { it.title == PassengerType.CHILD.value }
                if (selected != null && !selectedPassenger.contains(selected)) {
                    selectedPassenger.add(selected)
                    enableTypeCount[selected.title] = 1
                }
            }else if(adultCount == 0 && childCount == 0 && infantCount == 1){
                val selected = items.find { it.title == PassengerType.INF.value }
                if (selected != null && !selectedPassenger.contains(selected)) {
                    selectedPassenger.add(selected)
                    enableTypeCount[selected.title] = 1
                }
            }

        }
        // The redraw and listener call happen even when nothing was preselected, so every items
        // assignment notifies the listener.
        notifyDataSetChanged()
        listener?.onSelectedChange()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirTicketPassengerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_passenger, parent, false)
        return AirTicketPassengerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AirTicketPassengerViewHolder, position: Int) {
        val item = items[position]
        // The row's swipe state is keyed by document number, so two passengers with the same
        // number share one open or closed state.
        bindHelper.bind(holder.itemView.findViewById(R.id.swipeLayout), item.number)
        holder.tvName.text = "${item.family} ${item.name}"
        holder.tvBirthDay.text =
            "${holder.itemView.context.getString(R.string.air_ticket_date_birthday)}: ${
                tD.format(
                    fD.parse(item.birthday))
            }"
        // Any document value other than the three listed is labelled as an ID card.
        val type = when (item.document) {
            DocumentType.PASSPORT.value -> context.getString(R.string.air_ticket_passport)
            DocumentType.CERTIFICATE.value -> context.getString(R.string.air_ticket_certificate)
            DocumentType.INTERNATIONAL_PASSPORT.value -> context.getString(R.string.air_ticket_international_passport)
            else -> context.getString(R.string.air_ticket_id_card)
        }
        holder.tvDocument.text = "${type}: ${item.number}"
        val isSelected = selectedPassenger.contains(item)
        // A selected row shows the highlight stroke and a checked box; both branches set the
        // views, because recycled holders keep the previous row's state.
        if (isSelected) {
            holder.ivStroke.show()
            holder.ivCheckBox.setImageResource(R.drawable.ic_checked_payment)
        } else {
            holder.ivStroke.gone()
            holder.ivCheckBox.setImageResource(R.drawable.ic_unchecked_payment)
        }
        when (item.title) {
            PassengerType.MALE.value, PassengerType.FEMALE.value -> {
                holder.ivProfile.setImageResource(R.drawable.ic_user_2)
                val femaleCount = enableTypeCount[PassengerType.FEMALE.value] ?: 0
                val maleCount = enableTypeCount[PassengerType.MALE.value] ?: 0
                // For example, with adultCount 2 and one MR plus one MRS selected, the sum is 2,
                // so every other adult row is dimmed to 0.4, its checkbox disabled and its swipe
                // locked. Selected rows stay enabled so they can be unticked.
                if ((femaleCount + maleCount) == adultCount && !isSelected) {
                    holder.ivCheckBox.isEnabled = false
                    holder.ivCheckBox.isClickable = false
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(true)
                    holder.itemView.alpha = 0.4f
                } else {
                    // The enabled state must be restored explicitly here, because this holder may
                    // last have shown a locked row.
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(false)
                    holder.ivCheckBox.isEnabled = true
                    holder.ivCheckBox.isClickable = true
                    holder.itemView.alpha = 1.0f
                }
            }
            PassengerType.CHILD.value -> {
                holder.ivProfile.setImageResource(R.drawable.ic_user_2)
                val mount = enableTypeCount[item.title] ?: 0
                // Children are limited by the CHD tally alone; infants below use the INF tally
                // against infantCount in the same way.
                if (mount == childCount && !isSelected) {
                    holder.ivCheckBox.isEnabled = false
                    holder.ivCheckBox.isClickable = false
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(true)
                    holder.itemView.alpha = 0.4f
                } else {
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(false)
                    holder.ivCheckBox.isEnabled = true
                    holder.ivCheckBox.isClickable = true
                    holder.itemView.alpha = 1.0f
                }
            }
            PassengerType.INF.value -> {
                holder.ivProfile.setImageResource(R.drawable.ic_baby)
                val mount = enableTypeCount[item.title] ?: 0
                if (mount == infantCount && !isSelected) {
                    holder.ivCheckBox.isEnabled = false
                    holder.ivCheckBox.isClickable = false
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(true)
                    holder.itemView.alpha = 0.4f
                } else {
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).setLockDrag(false)
                    holder.ivCheckBox.isEnabled = true
                    holder.ivCheckBox.isClickable = true
                    holder.itemView.alpha = 1.0f
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class AirTicketPassengerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvDocument = itemView.findViewById<TextView>(R.id.tvDocument)
        val tvBirthDay = itemView.findViewById<TextView>(R.id.tvBirthDay)
        val ivStroke = itemView.findViewById<ImageView>(R.id.ivStroke)
        val ivCheckBox = itemView.findViewById<ImageView>(R.id.ivCheckbox)
        val ivProfile = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)

        init {
            ivCheckBox.setOnClickListener {
                // Skips clicks that arrive while the row has no adapter position, for example
                // during a pending layout.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (selectedPassenger.contains(items[adapterPosition]))
                    // Toggles membership. Adding is not checked against the limit here; the limit
                    // holds only because rows at the limit have a disabled checkbox.
                    selectedPassenger.remove(items[adapterPosition]) else selectedPassenger.add(
                    items[adapterPosition])
                val  title  = items[adapterPosition].title
                val selected = selectedPassenger.filter { it.title == items[adapterPosition].title }
                // Recounting from the selection, rather than adding or subtracting one, keeps the
                // tally consistent with selectedPassenger.
                enableTypeCount[title] = selected.size
                // A full redraw is needed, since a change to one row's tally can lock or unlock
                // every other row of the same type.
                notifyDataSetChanged()
                listener?.onSelectedChange()
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivEdit).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onEdit(items[adapterPosition])
                // The swipe menu closes with animation once the edit request has been handed off.
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).close(true)
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivDelete).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Deletion is only requested here; this adapter neither removes the item from its
                // list nor removes it from the selection.
                listener?.onDelete(items[adapterPosition])
                itemView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).close(true)
            }
        }
    }

    interface Listener {
        /**
         * Called after each tick, untick and preselection pass, but not by clearSelected or
         * removeSelectedPassenger.
         */
        fun onSelectedChange()
        fun onEdit(item: Passenger)
        fun onDelete(item: Passenger)

    }
}
