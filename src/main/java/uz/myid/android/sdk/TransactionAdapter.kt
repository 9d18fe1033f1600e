/*
 * Renders a paged payment history in a RecyclerView whose entries are either ReportPaymentItem
 * rows or marker objects for loading, load-more, empty and retry states. getItemViewType maps each
 * entry's class to an int, and onCreateViewHolder maps that int to a holder. Clicks and paging
 * requests go out through Listener. The loadRequested flag links binding and submission: binding
 * the footer asks for the next page once, and submitItems re-arms it. The number and date formats
 * and the asset list are held by the adapter and shared by every transaction holder.
 */
package uz.myid.android.sdk

import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.report.ReportPaymentItem
import com.app.basemodule.extensions.show

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionAdapter(
    val listener: Listener
) : ListAdapter<Any, ViewHolder>(ItemDiffCallback4) {

    /**
     * Filled from assets/service on the first transaction bind and reused by all holders
     * afterwards.
     */
    private var serviceAssets: Array<String>? = null
    /**
     * Default-locale pattern showing the day, the short month name and 24-hour time.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
    private val amountFormat: DecimalFormat
    /**
     * Set to true once the footer has asked the listener for the next page; only submitItems sets
     * it back to false.
     */
    private var loadRequested = false

    /**
     * A space groups thousands and a dot separates decimals regardless of locale, with zero to two
     * fraction digits, so 1234567.5 prints as 1 234 567.5 and 1500.00 prints as 1 500.
     */
    init {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        decimalFormatSymbols.groupingSeparator = ' '
        decimalFormatSymbols.decimalSeparator = '.'
        val decimalFormat = DecimalFormat("#,###.##", decimalFormatSymbols)
        decimalFormat.maximumFractionDigits = 2
        decimalFormat.minimumFractionDigits = 0
        amountFormat = decimalFormat
    }

    /**
     * Codes 0 to 6 must match the branches of onCreateViewHolder; an entry of any other class
     * throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ReportPaymentItem -> 0
            is LoadingItem -> 1
            is LoadMoreItem -> 2
            is EmptyListener -> 3
            is EmptyImpl -> 4
            is EmptyCallback -> 5
            is EmptyHistoryItem -> 6
            else -> error("Unknown item view type!")
        }
    }

    /**
     * Re-arms the load-more request before handing the list to the diffing ListAdapter, so the
     * footer in the new list can request the following page.
     */
    fun submitItems(items: ArrayList<Any>) {
        loadRequested = false
        submitList(items)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is TransactionViewHolder -> {
                holder.bind(getItem(position) as ReportPaymentItem)
            }

            is HeaderViewHolder -> {
                // Header and footer content is shown again on every bind, because
                // onViewDetachedFromWindow hides it whenever they leave the screen.
                holder.showContent()
            }

            is FooterViewHolder -> {
                // Ask for the next page only once per submitted list
                if (!loadRequested) {
                    listener.onLoadMore()
                    loadRequested = true
                }
                holder.showContent()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each code gets its own binding: 0 is a payment row, 1 the LoadingItem header, 2 the
        // LoadMoreItem footer, 3 the EmptyListener action row, 4 the EmptyImpl button, 5 the
        // EmptyCallback retry row and 6 the EmptyHistoryItem placeholder; any other code throws.
        return when (viewType) {
            0 -> {
                TransactionViewHolder(
                    TransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            1 -> {
                HeaderViewHolder(
                    TransactionHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            2 -> {
                FooterViewHolder(
                    FooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            3 -> {
                ActionViewHolder(
                    ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            4 -> {
                ButtonViewHolder(
                    ButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            5 -> {
                RetryViewHolder(
                    RetryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            6 -> {
                EmptyViewHolder(
                    EmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                error("View type not found!")
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.hideContent()
            }

            is FooterViewHolder -> {
                holder.hideContent()
            }
        }
    }

    inner class EmptyViewHolder(
        binding: EmptyItemBinding
    ) : ViewHolder(binding.root)

    inner class ActionViewHolder(
        binding: ActionItemBinding
    ) : ViewHolder(binding.root) {
        init {
            // The root and the secondary button report to separate listener callbacks, and both
            // ignore clicks while the holder has no adapter position, for example during removal.
            binding.root.setOnClickListener { view -> onPrimaryClick(this, this@TransactionAdapter, view) }
            binding.secondaryButton.setOnClickListener { view -> onSecondaryClick(this, this@TransactionAdapter, view) }
        }

        private fun onPrimaryClick(holder: ActionViewHolder, adapter: TransactionAdapter, view: View) {
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.listener.onPrimaryClicked()
            }
        }

        private fun onSecondaryClick(holder: ActionViewHolder, adapter: TransactionAdapter, view: View) {
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.listener.onSecondaryClicked()
            }
        }
    }

    inner class ButtonViewHolder(
        binding: ButtonItemBinding
    ) : ViewHolder(binding.root) {
        init {
            // Unlike the action and transaction holders, this click calls onRefresh without
            // checking the adapter position.
            binding.button.setOnClickListener { view -> onClick(this@TransactionAdapter, view) }
        }

        private fun onClick(
            adapter: TransactionAdapter,
            view: View
        ) {
            adapter.listener.onRefresh()
        }
    }

    inner class FooterViewHolder(
        private val binding: FooterItemBinding
    ) : ViewHolder(binding.root) {
        fun showContent() {
            binding.root.showContent()
        }

        fun hideContent() {
            binding.root.hideContent()
        }
    }

    inner class HeaderViewHolder(
        private val binding: TransactionHeaderItemBinding
    ) : ViewHolder(binding.root) {
        fun showContent() {
            binding.root.showContent()
        }

        fun hideContent() {
            binding.root.hideContent()
        }
    }

    /**
     * Only onDetailsClicked has a default empty body, so implementers may leave it out; every
     * other callback must be implemented.
     */
    interface Listener {
        fun onDetailsClicked(paymentItem: PaymentItem) {
        }

        fun onLoadMore()
        fun onPrimaryClicked()
        fun onRefresh()
        fun onReportClicked(clickPaymentItem: ClickPaymentItem)
        fun onSecondaryClicked()
        fun onWidgetClicked()
    }

    inner class RetryViewHolder(
        binding: RetryItemBinding
    ) : ViewHolder(binding.root) {
        init {
            // A tap anywhere on the retry row goes to onWidgetClicked.
            binding.root.setOnClickListener { view -> onClick(this@TransactionAdapter, view) }
        }

        private fun onClick(
            adapter: TransactionAdapter,
            view: View
        ) {
            adapter.listener.onWidgetClicked()
        }
    }

    inner class TransactionViewHolder(
        binding: TransactionItemBinding
    ) : ViewHolder(binding.root) {
        private val amountView = binding.amount
        private val creditColor: Int
        private val debitColor: Int
        private val detailView = binding.detail
        private val dateView = binding.date
        private val errorColor: Int
        private val imageView = binding.image
        private val pendingColor: Int
        private val statusView = binding.status
        private val titleView = binding.title

        /**
         * Colors are resolved once per holder, so bind only assigns them; the pending color comes
         * from a theme attribute and the others from color resources.
         */
        init {
            binding.root.setOnClickListener { view -> onItemClick(this, this@TransactionAdapter, view) }
            creditColor = ContextColors.resolveResColor(binding.root.context, ResourceIds18.creditColor)
            pendingColor = ContextColors.resolveThemeColor(binding.root.context, ColorResIds.colorOutline)
            debitColor = ContextColors.resolveResColor(binding.root.context, ResourceIds18.debitColor)
            errorColor = ContextColors.resolveResColor(binding.root.context, ResourceIds18.errorColor)
        }

        @SuppressLint("SetTextI18n")
        fun bind(historyItem: ReportPaymentItem) {
            titleView.text = historyItem.mServiceName
            // Amount and status are filled together, and any exception while formatting either one
            // leaves both blank rather than half filled.
            try {
                // Rounds half-even to two places before formatting, so 10.005 becomes 10.00 and
                // prints as 10, while 10.015 becomes 10.02; a credit of 1500 then shows as +1 500
                // and a debit as -1 500.
                val bigDecimal = historyItem.mAmount.setScale(2, RoundingMode.HALF_EVEN)
                val sb = StringBuilder()
                if (historyItem.mCredit) {
                    sb.append("+")
                } else {
                    sb.append("-")
                }
                sb.append(amountFormat.format(bigDecimal))
                amountView.text = sb.toString()
                val format = TransactionStatusFormatter.format(historyItem, itemView.context)
                statusView.text = format
            } catch (e: Exception) {
                amountView.text = ""
                statusView.text = ""
            }
            // mDatetime holds seconds and is scaled to milliseconds before formatting.
            dateView.text = dateFormat.format(historyItem.mDatetime * 1000)
            val detail = historyItem.detail
            // Click report items with a parameter show that parameter as the detail line; other
            // items fall back to a non-empty detail, and with neither the detail view is hidden.
            if (historyItem.isClickReportItem && historyItem.mParameter != null) {
                val mParameter = historyItem.mParameter!!
                showDetail(mParameter)
            } else if (detail != null && detail.isNotEmpty()) {
                showDetail(detail)
            } else {
                clearDetail()
            }
            val mState = historyItem.mState
            // The success and waiting branches assign paintFlags outright, which clears the extra
            // bits the error branch OR-ed in if this recycled holder showed a failed payment
            // earlier.
            if (mState == PaymentState.SUCCESS.code) {
                if (historyItem.mCredit) {
                    setAmountColor(creditColor)
                } else {
                    setAmountColor(debitColor)
                }
                amountView.paintFlags = 1
            } else if (mState == PaymentState.ERROR.code) {
                setAmountColor(errorColor)
                amountView.paintFlags = amountView.paintFlags or 17
            } else if (mState == PaymentState.WAITING.code) {
                setAmountColor(pendingColor)
                amountView.paintFlags = 1
            }
            // Prefer a bundled .webp icon from assets/service over loading the remote image
            val replace = Uri.parse(historyItem.mImage).lastPathSegment?.replace(".png", ".webp", false)
            // The listing runs only while the shared field is null, so once it succeeds later
            // binds in any holder skip the asset lookup.
            if (serviceAssets == null) {
                serviceAssets = imageView.context.resources.assets.list("service")
            }
            // An image URL whose last segment is pay.png is looked up as pay.webp and loaded from
            // assets/service if that name is listed; otherwise, or when the URL has no last path
            // segment, the remote URL is loaded as given.
            if (serviceAssets != null && serviceAssets!!.contains(replace)) {
                Glide.with(imageView.context)
                    .load(Uri.parse("file:///android_asset/service/$replace"))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load(historyItem.mImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView)
            }
        }

        /**
         * Without a detail line the title may wrap to two lines; showDetail limits it to one so
         * that the detail fits.
         */
        fun clearDetail() {
            detailView.hideAndReturn()
            detailView.text = ""
            titleView.maxLines = 2
        }

        fun setAmountColor(color: Int) {
            amountView.setTextColor(color)
            statusView.setTextColor(color)
        }

        fun showDetail(text: String) {
            detailView.show()
            detailView.text = text
            titleView.maxLines = 1
        }

        private fun onItemClick(
            holder: TransactionViewHolder,
            adapter: TransactionAdapter,
            view: View
        ) {
            // The item is read again at the current position because the holder may have been
            // rebound since creation; click report items go to onReportClicked as ClickPaymentItem
            // and the rest to onDetailsClicked as PaymentItem, and either cast throws if the
            // runtime class does not match.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val item = adapter.getItem(holder.bindingAdapterPosition)
                if (item is ReportPaymentItem) {
                    val historyItem = item
                    if (historyItem.isClickReportItem) {
                        adapter.listener.onReportClicked(historyItem as ClickPaymentItem)
                    } else {
                        adapter.listener.onDetailsClicked(historyItem as PaymentItem)
                    }
                    return
                }
            }
        }
    }

    companion object {
        /**
         * Upper bound for view type codes; getItemViewType returns only 0 through 6.
         */
        const val MAX_VIEW_TYPES = 8
    }
}
