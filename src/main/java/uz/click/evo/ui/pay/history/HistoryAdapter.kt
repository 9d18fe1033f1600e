/*
 * Shows a paged payment history in a RecyclerView, mixing payment rows, a loading footer and a
 * retry row in one untyped item list. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills payment rows with a
 * formatted amount, date, status, optional parameter and icon. Binding the loading footer asks the
 * listener for the next page once per list assignment, guarded by footerShown, which the items
 * setter resets. Clicks on payment rows and on the retry button go to the same listener.
 */
package uz.click.evo.ui.pay.history

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.myid.android.sdk.FailureHandler
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.ErrorItem
import uz.myid.android.sdk.ItemPaymentBinding
import uz.myid.android.sdk.ItemRetryBinding
import uz.myid.android.sdk.LoadingItem
import uz.myid.android.sdk.TransactionStatusFormatter
import uz.myid.android.sdk.ProgressBinding2
import uz.myid.android.sdk.ResourceIds18
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.hide

/**
 * Rows are ClickPaymentItem (view type 0), LoadingItem (1) or ErrorItem (2). Any other object is
 * reported and treated as type 0.
 */
class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the load-more, retry and row-click callbacks; while it is null those events are
     * dropped.
     */
    var listener: HistoryAdapterListener? = null

    /**
     * onLoadMore fires while rows are being bound, and the other two callbacks fire from user
     * clicks.
     */
    interface HistoryAdapterListener {
        fun onLoadMore()
        fun onRetry()
        fun onItemClick(item: ClickPaymentItem)
    }

    /**
     * True once onLoadMore has fired for the current list, so rebinding the footer or scrolling
     * back to it does not ask for the same page again.
     */
    private var footerShown = false

    /**
     * Cached file names from the service assets folder, read on the first payment bind and reused
     * for every later row.
     */
    private var assetServiceNames: Array<String>? = null

    /**
     * Replacing the list resets footerShown so the new list's footer can request a page again,
     * then redraws every row; changes made inside the same ArrayList without reassigning it are
     * not signalled.
     */
    var items: ArrayList<Any> = ArrayList()
        set(value) {
            field = value
            footerShown = false
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int {
        if (items[position] is ClickPaymentItem)
            return 0
        else if (items[position] is LoadingItem)
            return 1
        else if (items[position] is ErrorItem)
            return 2
        else{
            FailureHandler.fail()
            return 0
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PaymentViewHolder) {
            // A PaymentViewHolder is only created for view type 0, which getItemViewType gives to
            // ClickPaymentItem rows.
            val item = items[position] as ClickPaymentItem
            holder.serviceName.text = item.serviceName
            // The amount is rounded to two decimals with HALF_EVEN, then printed with space
            // grouping and up to two fraction digits, so 12345.50 becomes "-12 345.5 ".
            holder.amount.text = "-%s ".format(
                amountFormat.format(item.amount.setScale(2, RoundingMode.HALF_EVEN))
            )
            // datetime holds seconds, so it is multiplied by 1000 to get the milliseconds that
            // SimpleDateFormat expects.
            holder.dateTime.text = dateFormat.format(item.datetime * 1000L)
            holder.status.text = TransactionStatusFormatter.format(
                item,
                holder.itemView.context
            )
            // Rows are recycled, so when the parameter is absent its view is both hidden and
            // cleared; otherwise an earlier row's text and visibility would stay.
            if(item.parameter != null){
                holder.parameter.show()
                holder.parameter.text = item.parameter
            } else {
                holder.parameter.hide()
                holder.parameter.text = ""
            }

            // The amount and the status both get the same red color resource on every payment row.
            holder.amount.setTextColor(
                FontLoader.getColor(
                    holder.amount.context.resources,
                    ResourceIds18.red,
                    null
                )
            )
            holder.status.setTextColor(
                FontLoader.getColor(
                    holder.status.context.resources,
                    ResourceIds18.red,
                    null
                )
            )

            // Prefer the icon bundled in assets when one with the same file name exists
            val imageName =
                Uri.parse(item.image).lastPathSegment?.replace(".png", ".webp")
            // The asset listing is read once and stored in assetServiceNames. An image path ending
            // in water.png is looked up as water.webp; a listed name loads from the app assets,
            // and any other name loads the remote image.
            val serviceNames = assetServiceNames
                ?: listOf(holder.icon.context.resources.assets.list("service")).get(0)
                    .also {
                        assetServiceNames = it
                    }
            if (serviceNames != null && serviceNames.contains(imageName)) {
                (Glide.with(holder.icon.context)
                    .load(Uri.parse("file:///android_asset/service/${imageName}"))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(
                    holder.icon
                )
            } else {
                (Glide.with(holder.icon.context)
                    .load(item.image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(
                    holder.icon
                )
            }
        }
        else if (holder is LoadingViewHolder && !footerShown) {
            // Reaching the footer is the paging trigger, and footerShown stays true until the
            // items setter runs again.
            listener?.onLoadMore()
            footerShown = true
        }
    }

    /**
     * An unknown view type is reported and thrown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates its binding without attaching it to parent, because RecyclerView
        // attaches rows itself.
        when (viewType) {
            0 -> return PaymentViewHolder(
                ItemPaymentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            1 -> return LoadingViewHolder(
                ProgressBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            2 -> return RetryViewHolder(
                ItemRetryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
        FailureHandler.fail()
        throw IllegalStateException("Unexpected view type $viewType")
    }

    inner class PaymentViewHolder(binding: ItemPaymentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val icon = binding.serviceIcon
        val amount = binding.amountText
        val status = binding.statusText
        val serviceName = binding.serviceNameText
        val dateTime = binding.dateText
        val parameter = binding.parameterText

        init {
            binding.root.setOnClickListener {
                // The position is checked because the row may be detached, or the list replaced,
                // between layout and the click; only payment items reach onItemClick.
                if (adapterPosition != RecyclerView.NO_POSITION && items[adapterPosition] is ClickPaymentItem)
                    listener?.onItemClick(items[adapterPosition] as ClickPaymentItem)
            }
        }
    }

    inner class LoadingViewHolder(binding: ProgressBinding2) : RecyclerView.ViewHolder(binding.root)

    inner class RetryViewHolder(binding: ItemRetryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Retry is forwarded without a position, because the retry row carries no data.
            binding.retryButton.setOnClickListener {
                listener?.onRetry()
            }
        }
    }

    /**
     * Both formatters are created once per adapter and use the device's default locale.
     * amountFormat forces space grouping and a dot decimal separator whatever that locale uses.
     */
    private val dateFormat = SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault())

    private val amountFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).also {
            it.groupingSeparator = ' '
            it.decimalSeparator = '.'
        })
        .also {
            // Fraction digits range from 0 to 2, so whole amounts print without decimals: 500.00
            // becomes 500.
            it.maximumFractionDigits = 2
            it.minimumFractionDigits = 0
        }

    companion object
}
