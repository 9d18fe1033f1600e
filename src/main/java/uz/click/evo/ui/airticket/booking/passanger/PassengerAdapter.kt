/*
 * Shows saved passengers and lets the user pick up to the number of adults, children and infants
 * the booking needs. Selection lives in selectedPassengers and titleCounts, which the caller may
 * pass in and so can share. Toggles, auto-selection and removal each update both of them together.
 * Assigning items runs the single-passenger auto-selection, and each bind reads the counts to dim
 * rows whose type is already full. Edit, delete and selection changes go out through the optional
 * listener.
 */
package uz.click.evo.ui.airticket.booking.passanger

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealState
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.ItemPassengerBinding
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * adultCount, childCount and infantCount are the caps checked while binding and the triggers for
 * auto-selection. titleCounts maps a passenger title to how many selected passengers have exactly
 * that title.
 */
class PassengerAdapter(
    private val context: Context,
    private val adultCount: Int, private val childCount: Int, private val infantCount: Int,
    val selectedPassengers: ArrayList<Passenger> = arrayListOf(),
    val titleCounts: HashMap<String, Int> = hashMapOf()
) : RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {

    /**
     * onSelectionChanged fires after each checkbox toggle and after every updateDefaultSelection,
     * but not from clearSelection or removeByNumber.
     */
    interface PassengerActionListener {
        fun onEditClick(passenger: Passenger)
        fun onDeleteClick(passenger: Passenger)
        fun onSelectionChanged()
    }

    inner class PassengerViewHolder(binding: ItemPassengerBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText = binding.nameText
        val documentText = binding.documentText
        val birthDateText = binding.birthDateText
        val selectionIcon = binding.selectionIcon
        val checkBox = binding.checkBox
        val titleIcon = binding.titleIcon
        val swipeLayout = binding.swipeLayout

        init {
            checkBox.setOnClickListener { this@PassengerViewHolder.onCheckboxClick(it) }
            binding.editButton.setOnClickListener { this@PassengerViewHolder.onEditClick(it) }
            binding.deleteButton.setOnClickListener { this@PassengerViewHolder.onDeleteClick(it) }
        }

        /**
         * A holder that is being removed or is not yet laid out has no valid index into items, so
         * the click is ignored.
         */
        private fun onCheckboxClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // contains and remove use Passenger equality, so a passenger equal to one already
            // selected counts as selected.
            if (selectedPassengers.contains(items[adapterPosition])) {
                selectedPassengers.remove(items[adapterPosition])
            } else {
                selectedPassengers.add(items[adapterPosition])
            }
            // The count for this title is recounted from the list rather than incremented, so it
            // stays correct after both add and remove. For example, with two FEMALE passengers
            // selected and one unchecked, titleCounts[FEMALE] becomes 1.
            val key = items[adapterPosition].title
            val selectedSize = selectedPassengers.filter { it.title == items[adapterPosition].title }.size
            titleCounts[key] = selectedSize
            // The whole list is refreshed because a changed count can dim or re-enable other rows
            // of the same type, not only this one.
            notifyDataSetChanged()
            listener?.onSelectionChanged()
        }

        private fun onEditClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener?.onEditClick(items[adapterPosition])
            swipeLayout.close(true)
        }

        private fun onDeleteClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener?.onDeleteClick(items[adapterPosition])
            swipeLayout.close(true)
        }
    }

    /**
     * Created once per adapter and bound to each row's swipe layout during binding.
     */
    private val viewBinderHelper = SwipeRevealState()
    private val birthDateParser = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    var listener: PassengerActionListener? = null

    /**
     * Assigning a list always runs updateDefaultSelection, which also redraws and notifies the
     * listener. Passengers already selected stay selected even if the new list no longer contains
     * them.
     */
    var items = emptyList<Passenger>()
        set(value) {
            field = value
            updateDefaultSelection()
        }
    /**
     * Only updateDefaultSelection reads this flag; set it before assigning items to prevent the
     * automatic pick.
     */
    var isSelectionLocked = false


    init {
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Resets both selection structures together; the listener is not called.
     */
    fun clearSelection() {
        selectedPassengers.clear()
        titleCounts.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Removes only the first selected passenger with this number and lowers its title count, never
     * below zero. It neither redraws the list nor calls the listener.
     */
    fun removeByNumber(number: String) {
        selectedPassengers.find { it.number == number }?.let {
            selectedPassengers.remove(it)
            when {
                titleCounts[it.title] != null && titleCounts[it.title]!! > 0 -> {
                    titleCounts[it.title] = titleCounts[it.title]!! - 1
                }
            }
        }
    }

    fun updateDefaultSelection() {
        // Tanlov bo‘sh va bloklanmagan bo‘lsa, bitta yo‘lovchini avtomatik tanlash
        if (selectedPassengers.isEmpty() && !isSelectionLocked) {
            // Auto-selection runs only when exactly one passenger of one type is requested. Adults
            // 1, children 0, infants 0 picks the first MALE or FEMALE in items. Adults 2, or one
            // adult plus one child, picks nothing.
            when {
                adultCount == 1 && childCount == 0 && infantCount == 0 -> {
                    val adult = items.find {
                        it.title == PassengerType.MALE.value || it.title == PassengerType.FEMALE.value
                    }
                    if (adult != null && !selectedPassengers.contains(adult)) {
                        selectedPassengers.add(adult)
                        // Setting the count straight to 1 matches the list, because the selection
                        // was empty before this add.
                        titleCounts[adult.title] = 1
                    }
                }
                childCount == 1 && adultCount == 0 && infantCount == 0 -> {
                    val child = items.find { it.title == PassengerType.CHILD.value }
                    if (child != null && !selectedPassengers.contains(child)) {
                        selectedPassengers.add(child)
                        titleCounts[child.title] = 1
                    }
                }
                adultCount == 0 && childCount == 0 && infantCount == 1 -> {
                    val inf = items.find { it.title == PassengerType.INF.value }
                    if (inf != null && !selectedPassengers.contains(inf)) {
                        selectedPassengers.add(inf)
                        titleCounts[inf.title] = 1
                    }
                }
            }
        }

        // Runs even when nothing was auto-selected, so every items assignment redraws the rows and
        // fires onSelectionChanged.
        notifyDataSetChanged()
        listener?.onSelectionChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPassengerBinding.inflate(inflater, parent, false)
        return PassengerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        bindPassenger(holder, position)
    }

    private fun bindPassenger(holder: PassengerViewHolder, position: Int) {
        val passenger = items[position]

        // passenger.number is the key handed to the swipe state, so that state is tied to the
        // number rather than to the row position.
        viewBinderHelper.bind(holder.swipeLayout, passenger.number)

        holder.nameText.text = "${passenger.family} ${passenger.name}"
        // birthday must be in yyyy-MM-dd form, since SimpleDateFormat.parse throws ParseException
        // on text it cannot read. It is shown reordered as day-month-year.
        holder.birthDateText.text = "${holder.itemView.context.getString(StringRes.birthDateLabel)}: ${
            displayDateFormat.format(birthDateParser.parse(passenger.birthday))
        }"

        // The label comes from matching document against DocumentType values; unmatched values
        // show the otherDocument text. The document number follows the label.
        holder.documentText.text = "${
        when {
            passenger.document == DocumentType.INTERNATIONAL_PASSPORT.value -> context.getString(
                StringRes.internationalPassport
            )

            passenger.document == DocumentType.PASSPORT.value -> context.getString(StringRes.passport)
            passenger.document == DocumentType.CERTIFICATE.value -> context.getString(StringRes.certificate)
            else -> context.getString(StringRes.otherDocument)
        }
        }: ${passenger.number}"

        // Holders are reused, so the selection icon and checkbox image are set in both states on
        // every bind.
        val isSelected = selectedPassengers.contains(passenger)
        if (isSelected) {
            holder.selectionIcon.show()
            holder.checkBox.setImageResource(DrawableRes.checkboxChecked)
        } else {
            holder.selectionIcon.hide()
            holder.checkBox.setImageResource(DrawableRes.checkboxUnchecked)
        }

        // A row is dimmed to 0.4 and its checkbox disabled once its title's selected count (MALE
        // plus FEMALE for adults) equals the cap and the row itself is not selected. Selected rows
        // stay enabled so they can be unchecked. Both states are set in every branch because
        // holders are reused.
        when (passenger.title) {
            // Adult cap example: with adultCount 2 and one MALE and one FEMALE selected, the sum
            // is 1 + 1 = 2, so every unselected MALE or FEMALE row is dimmed.
            PassengerType.MALE.value -> {
                holder.titleIcon.setImageResource(DrawableRes.maleIcon)
                val currentCount = (titleCounts[PassengerType.MALE.value] ?: 0) +
                    (titleCounts[PassengerType.FEMALE.value] ?: 0)
                if (currentCount == adultCount && !isSelected) {
                    holder.itemView.alpha = 0.4f
                    holder.checkBox.isEnabled = false
                    holder.checkBox.isClickable = false
                } else {
                    holder.itemView.alpha = 1f
                    holder.checkBox.isEnabled = true
                    holder.checkBox.isClickable = true
                }
            }

            PassengerType.FEMALE.value -> {
                holder.titleIcon.setImageResource(DrawableRes.femaleIcon)
                val currentCount = (titleCounts[PassengerType.MALE.value] ?: 0) +
                    (titleCounts[PassengerType.FEMALE.value] ?: 0)
                if (currentCount == adultCount && !isSelected) {
                    holder.itemView.alpha = 0.4f
                    holder.checkBox.isEnabled = false
                    holder.checkBox.isClickable = false
                } else {
                    holder.itemView.alpha = 1f
                    holder.checkBox.isEnabled = true
                    holder.checkBox.isClickable = true
                }
            }

            // Children are counted only under their own title, so childCount alone is the cap.
            PassengerType.CHILD.value -> {
                holder.titleIcon.setImageResource(DrawableRes.childIcon)
                val currentCount = (titleCounts[passenger.title] ?: 0)
                if (currentCount == childCount && !isSelected) {
                    holder.itemView.alpha = 0.4f
                    holder.checkBox.isEnabled = false
                    holder.checkBox.isClickable = false
                } else {
                    holder.itemView.alpha = 1f
                    holder.checkBox.isEnabled = true
                    holder.checkBox.isClickable = true
                }
            }

            // Infants use the child icon but are capped by infantCount.
            PassengerType.INF.value -> {
                holder.titleIcon.setImageResource(DrawableRes.childIcon)
                val currentCount = (titleCounts[passenger.title] ?: 0)
                if (currentCount == infantCount && !isSelected) {
                    holder.itemView.alpha = 0.4f
                    holder.checkBox.isEnabled = false
                    holder.checkBox.isClickable = false
                } else {
                    holder.itemView.alpha = 1f
                    holder.checkBox.isEnabled = true
                    holder.checkBox.isClickable = true
                }
            }

            else -> {}
        }
    }
}
