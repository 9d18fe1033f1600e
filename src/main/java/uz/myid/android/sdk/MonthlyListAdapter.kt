/*
 * Lists monthly amounts in a RecyclerView, with placeholder rows for EmptyHolder entries. setItems
 * replaces the whole list and redraws every row. getItemViewType picks the layout for each row,
 * and onCreateViewHolder inflates the matching binding. Month rows turn the item's month number
 * into a localized month name using the locale given to the adapter.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.app.basemodule.extensions.dpToPx
import uz.click.evo.data.local.dto.promo.BigCashbackInfoMonthlyDto
import uz.click.evo.data.local.dto.promo.EmptyHolder
import uz.click.evo.data.local.dto.promo.Holdable

class MonthlyListAdapter(private val locale: Locale):
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private val items = mutableListOf<Holdable>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// Horizontal padding of 20 dp and bottom padding of 6 dp are set on both row kinds so they
		// line up.
		val padding = parent.context.dpToPx(6)
		val margin = parent.context.dpToPx(20)

		return when (viewType) {
			VIEW_TYPE_PLACEHOLDER -> {
				val binding = PlaceholderItemBinding.inflate(inflater, parent, false)
				binding.root.setPadding(margin, 0, margin, padding)
				PlaceholderViewHolder(binding)
			}

			VIEW_TYPE_ITEM -> {
				MonthItemBinding.inflate(inflater, parent, false).run {
					root.setPadding(margin, 0 , margin, padding)
					MonthItemViewHolder(this, locale)
				}
			}
			else -> {
				// Only the two constants below are produced by getItemViewType, so any other value
				// means a mismatch between the two methods.
				throw IllegalArgumentException("Not found view type: $viewType")
			}
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(position: Int): Int {
		// Any item that is not an EmptyHolder gets the month layout, including items that are
		// not BigCashbackInfoMonthlyDto.
		return when (items[position]) {
			is EmptyHolder -> VIEW_TYPE_PLACEHOLDER
			else -> VIEW_TYPE_ITEM
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]
		// Only month rows holding a BigCashbackInfoMonthlyDto are bound; other rows keep their inflated
		// content.
		if (holder is MonthItemViewHolder && item is BigCashbackInfoMonthlyDto) {
			holder.bind(item)
		}
	}

	inner class MonthItemViewHolder(
		private val binding: MonthItemBinding, private val locale: Locale
	) : ViewHolder(binding.root) {
		private val calendar = Calendar.getInstance(locale)
		private val monthFormat = SimpleDateFormat("LLLL", locale)

		fun bind(item: BigCashbackInfoMonthlyDto) {
			// Calendar months are zero-based, so month 3 becomes index 2 (March). The day is fixed
			// at 1, and the year is the one the calendar held when the holder was created.
			calendar.set(calendar.get(Calendar.YEAR), item.month - 1, 1)
			// "LLLL" gives the stand-alone full month name, and its first letter is then
			// capitalized for the locale.
			val monthName = monthFormat.format(calendar.time).replaceFirstChar {
				it.uppercase()
			}
			binding.monthText.text = binding.root.context.getString(
				R.string.sum_month, monthName
			)

			binding.amountText.text = item.amount.format()
		}
	}


	class PlaceholderViewHolder(binding: PlaceholderItemBinding): ViewHolder(binding.root)

	/**
	 * The list is copied into the adapter's own list, so later changes to newItems do not reach
	 * it.
	 */
	fun setItems(newItems: List<Holdable>) {
		items.clear()
		items.addAll(newItems)
		notifyDataSetChanged()
	}

	companion object {
		private  val VIEW_TYPE_ITEM = 1
		private val VIEW_TYPE_PLACEHOLDER = 0
	}
}
