/*
 * Shows saved favourites in a RecyclerView, where a null entry in the list stands for a trailing
 * progress row that asks for the next page. Favourite rows take their icon from a bundled asset
 * when a matching .webp file exists under the service folder, and otherwise from the item's image
 * URL. They show a formatted amount only when it is positive. Clicks, long-clicks and the swipe
 * buttons report back through ActionListener, and a shared SwipeRevealState keyed by item id holds
 * each row's swipe state. The loadMoreRequested flag lets onLoadMore fire once per page until
 * setItems clears it.
 */
package uz.myid.android.sdk

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.presentation.customview.swipereveallayout.SwipeRevealState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.data.local.entity.Favourites
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.FailureHandler.fail

class FavouritesAdapter(
    val listener: ActionListener,
    val swipeEnabled: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stops repeated onLoadMore calls while the progress row is rebound during scrolling; only
     * setItems clears it.
     */
    private var loadMoreRequested = false

    /**
     * Null entries mark the progress row (view type 1) and non-null entries are favourites (view
     * type 0), as getItemViewType decides.
     */
    private var items = ArrayList<Favourites?>()

    private val swipeRevealState = SwipeRevealState()

    /**
     * Uses a space for grouping and a dot for decimals in every locale, and drops trailing zeros
     * because the minimum fraction digits is 0, e.g. 1234567.50 becomes "1 234 567.5".
     */
    private val amountFormat = DecimalFormat(
        "#,###.##", DecimalFormatSymbols(
            Locale.getDefault()
        ).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
    ).apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
    }

    init {
        swipeRevealState.setEnabled(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) 1 else 0
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and redraws every row; clearing
     * the flag afterwards lets the next progress row request another page.
     */
    fun setItems(newItems: ArrayList<Favourites?>) {
        items = newItems
        notifyDataSetChanged()
        loadMoreRequested = false
    }

    /**
     * Listing of the assets/service folder, read on the first favourite bind and reused for later
     * rows.
     */
    private var assetNames: Array<String>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FavouriteViewHolder -> {
                val item = items[position]!!
                if (swipeEnabled) swipeRevealState.prepare(item.id)
                swipeRevealState.bind(holder.binding.swipeLayout, item.id)
                val contentUri = Uri.parse(item.image)
                // For example, an image path ending in pay.png gives the segment pay.webp, which
                // is then looked up among the bundled assets.
                val segment = contentUri.lastPathSegment?.replace(".png", ".webp")

                if (assetNames == null) {
                    assetNames = holder.itemView.context.resources.assets.list("service")
                    assetNames = listOf(assetNames).get(0)
                }

                // A null segment or a missing asset falls through to loading the remote image URL.
                if (assetNames != null && assetNames!!.contains(segment)) {
                    Glide.with(holder.itemView.context)
                        .load(Uri.parse("file:///android_asset/service/$segment"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.image)
                } else {
                    Glide.with(holder.itemView.context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.image)
                }

                holder.binding.nameText.text = item.name.trim()
                holder.binding.valueText.text = item.value.trim()
                val amount = item.amount

                // The comparison is true only for amounts above zero, so zero and negative amounts
                // hide both the amount and the currency; 12.345 rounds half-even to 12.34 and
                // shows as "12.34".
                if (amount.compareTo(BigDecimal.ZERO) == 1) {
                    holder.binding.amountText.text =
                        amountFormat.format(amount.setScale(2, RoundingMode.HALF_EVEN))
                    holder.binding.amountText.show()
                    holder.binding.amountCurrency.show()
                } else {
                    holder.binding.amountText.text = ""
                    holder.binding.amountText.hideAndReturn()
                    holder.binding.amountCurrency.hideAndReturn()
                }

                // myHomePermission is nullable, and null is treated like false here.
                if (item.myHomePermission == true) {
                    holder.binding.actionButton.show()
                } else {
                    holder.binding.actionButton.hideAndReturn()
                }

                if (item.maintenance) holder.binding.maintenanceBadge.show()
                else holder.binding.maintenanceBadge.hideAndReturn()

            }
            is ProgressViewHolder -> {
                // Binding the progress row means the list end is visible, so the next page is
                // requested once.
                if (!loadMoreRequested) {
                    listener.onLoadMore()
                    loadMoreRequested = true
                }
            }
            else -> fail()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return FavouriteViewHolder(
                FavouriteItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> return ProgressViewHolder(
                ProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        // Any view type other than 0 or 1 ends here.
        fail()
        throw IllegalStateException("view type $viewType")
    }

    inner class FavouriteViewHolder(val binding: FavouriteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.itemContainer.setOnClickListener {
                // The position checks drop clicks that arrive while the row has no adapter
                // position or after setItems replaced the list with a shorter one.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && items.size > bindingAdapterPosition) {
                    items[bindingAdapterPosition]?.let { listener.onItemOpen(it) }
                }
            }
            binding.itemContainer.setOnLongClickListener {
                // A long press opens the swipe layout only when swipe gestures are off; returning
                // false leaves the event unconsumed.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && !swipeEnabled) {
                    binding.swipeLayout.open(true)
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
            binding.amountView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && items.size > bindingAdapterPosition) {
                    items[bindingAdapterPosition]?.let {
                        listener.onItemAmountClick(it, bindingAdapterPosition)
                    }
                }
            }
            binding.hideButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && items.size > bindingAdapterPosition) {
                    items[bindingAdapterPosition]?.let {
                        // After the item is reported as hidden, the row is swiped back closed.
                        listener.onItemHide(it)
                        binding.swipeLayout.close(true)
                    }
                }
            }
            binding.actionButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION && items.size > bindingAdapterPosition) {
                    items[bindingAdapterPosition]?.let {
                        listener.onItemDelete(it)
                        binding.swipeLayout.close(true)
                    }
                }
            }
        }
    }

    inner class ProgressViewHolder(binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root) {
        val progressBar: ProgressBar = binding.progressBar
    }

    interface ActionListener {
        fun onItemOpen(favourites: Favourites)
        fun onItemAmountClick(favourites: Favourites, position: Int)
        fun onItemHide(favourites: Favourites)
        fun onItemDelete(favourites: Favourites)
        fun onLoadMore()
    }

    companion object
}
