/*
 * Lists each confirmed payment row and a summary footer in one RecyclerView. Items arrive as a
 * mixed List<Any>, and the view type is chosen by whether an item is a ResultMyHomePaymentFooter.
 * Rows show name, parameter, formatted amount, a status icon and a service icon. The icon is taken
 * from the bundled assets when a matching webp exists there, otherwise from the remote URL. The
 * footer shows the overall status with a colour and text, plus the total only on success.
 */
package uz.click.evo.ui.myhome.result

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentDto
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentFooter
import uz.click.evo.utils.dialogs.PaymentStatus

class MyHomeResultPaymentAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row, because the setter calls notifyDataSetChanged without
     * any diffing.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val successColor = ContextCompat.getColor(context, R.color.successColor)
    private val waitingColor = ContextCompat.getColor(context, R.color.waitingColor)
    private val errorColor = ContextCompat.getColor(context, R.color.errorColor)
    private val abbr: String
    /**
     * Cache of file names under the "service" assets folder, filled on the first row bind and
     * reused for all later rows.
     */
    var listAssetFiles: Array<String>? = null

    companion object {
        /**
         * View type for payment rows; any type other than ITEM is inflated as a footer.
         */
        const val ITEM = 1
        const val FOOTER = 0
    }

    init {
        abbr = context.getString(R.string.abbr)
    }

    override fun getItemViewType(position: Int) =
        if (items[position] is ResultMyHomePaymentFooter) FOOTER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        ITEM -> {
            MyHomeResultPaymentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_myhome_service_result, parent, false)
            )
        }
        else -> {
            MyHomeResultFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_result_footer, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHomeResultPaymentViewHolder) {
            // Every item that is not a footer is cast to ResultMyHomePaymentDto, so any other type
            // placed in items throws here.
            val model = items[position] as ResultMyHomePaymentDto
            holder.tvService.text = model.name
            holder.tvId.text = model.parameter
            holder.tvAmount.text = decimalFormat.format(model.amount)

            // Only the file name of the image URL is kept, with .png swapped for .webp; for
            // example ".../icons/gas.png" becomes "gas.webp". It is null when the URL has no path
            // segment.
            val imagePath = Uri.parse(model.image).lastPathSegment?.replace(".png", ".webp")

            // The assets listing runs only while the cache is null; once it is set, even to an
            // empty array, it is not listed again.
            listAssetFiles =
                if (listAssetFiles == null) holder.itemView.context.resources.assets.list("service") else listAssetFiles

            // Use the bundled icon when the assets have one, otherwise load it from the remote URL
            if (!listAssetFiles.isNullOrEmpty() && imagePath != null && listAssetFiles!!.contains(
                    imagePath
                )
            ) {
                Glide.with(holder.itemView.context)
                    .load(Uri.parse("file:///android_asset/service/${imagePath}"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon)
            } else {
                Glide.with(holder.itemView.context).load(model.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon)
            }

            // A null status leaves ivStatus untouched, and any status other than the three handled
            // ones does the same.
            model.paymentStatus?.let {
                when (it) {
                    PaymentStatus.SUCCESS -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_success)
                    }
                    PaymentStatus.LOADING -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_status_waiting)
                    }
                    PaymentStatus.ERROR -> {
                        holder.ivStatus.setImageResource(R.drawable.ic_error_status_myhome)
                    }
                    else -> {}
                }
            }

        } else {
            holder as MyHomeResultFooterViewHolder
            val model = items[position] as ResultMyHomePaymentFooter

            val amount = model.totalAmount
            // The total is hidden unless the footer has an amount and its status is SUCCESS; with
            // a null amount it is hidden even on success.
            if (amount != null && model.status == PaymentStatus.SUCCESS) {
                holder.tvTotal.show()
                holder.tvTotal.text =
                    decimalFormat.format(amount).plus(" ").plus(abbr)
            } else {
                holder.tvTotal.gone()
            }

            // Each handled status sets the icon, the text colour and the message together; other
            // statuses leave all three as they were.
            when (model.status) {
                PaymentStatus.SUCCESS -> {
                    holder.ivStatus.setImageResource(R.drawable.ic_success)
                    holder.tvStatus.setTextColor(successColor)
                    holder.tvStatus.text = holder.itemView.context.getString(R.string.myhome_payment_success)
                }
                PaymentStatus.LOADING -> {
                    holder.ivStatus.setImageResource(R.drawable.ic_status_waiting)
                    holder.tvStatus.setTextColor(waitingColor)
                    holder.tvStatus.text = holder.itemView.context.getString(R.string.myhome_payment_waiting)
                }
                PaymentStatus.ERROR -> {
                    holder.ivStatus.setImageResource(R.drawable.ic_error_status_myhome)
                    holder.tvStatus.setTextColor(errorColor)
                    holder.tvStatus.text = holder.itemView.context.getString(R.string.myhome_payment_error)
                }
                else -> {}
            }
        }
    }


    override fun getItemCount() = items.size

    inner class MyHomeResultPaymentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvService: TextView = itemView.findViewById(R.id.tvServiceName)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val tvId: TextView = itemView.findViewById(R.id.tvServiceNumber)
        val ivStatus: AppCompatImageView = itemView.findViewById(R.id.ivStatus)
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
    }

    inner class MyHomeResultFooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivStatus: AppCompatImageView = itemView.findViewById(R.id.ivStatus)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvTotal: TextView = itemView.findViewById(R.id.tvTotal)
    }

    /**
     * Groups digits by three with a space and uses a dot for decimals whatever the locale, with at
     * most two fraction digits and no trailing zeros. For example, 1500.0 becomes "1 500" and
     * 1234.5 becomes "1 234.5".
     */
    val decimalFormat: DecimalFormat by lazy {
        DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }.let {
            DecimalFormat("#,###.##", it)
        }
    }
}
