/*
 * Drives a RecyclerView list that mixes payment history rows, a load-more footer and a monitoring
 * turn-on banner. getItemViewType maps each item's runtime class to a view-type constant,
 * onCreateViewHolder inflates the layout for that constant, and onBindViewHolder fills payment
 * rows or asks for the next page when the footer is bound. Row clicks, paging and banner actions
 * are reported through Listner. The caller swaps the whole list with setData, which also clears
 * the paging guard so the next footer bind can request another page.
 */
package uz.click.evo.ui.reports.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.ui.reports.model.MonitoringItemShow

class ReportPaymentsAdapter(val listener: Listner) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HISTORY_ITEM = 0
        const val LOADING_MORE = 1
        const val MONITORING_ITEM = 2
    }

    /**
     * Guard so loadMore is called once per page: set true the first time the footer is bound, and
     * cleared only in setData. While it is true, scrolling the footer away and back does not call
     * loadMore again.
     */
    var isLoadMoreState = false

    /**
     * Uses the default locale for the month abbreviation and the default time zone for the hour.
     */
    val simpleDateFormat = SimpleDateFormat("dd MMM HH:mm")
    /**
     * Groups thousands with a space and shows at most two fraction digits, dropping trailing
     * zeros, so 1234567.5 becomes "1 234 567.5" and 1000.0 becomes "1 000".
     */
    val amountDecimalFormat = DecimalFormat(
        "#,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }
    )

    /**
     * Names of the files in the "service" asset folder, read on the first payment-row bind and
     * reused after that; it is null until then.
     */
    var listAssetFiles : Array<String> ?= null

    /**
     * Every element must be a PaymentItem, LoadMoreHisotry or MonitoringItemShow, otherwise
     * getItemViewType throws IllegalStateException.
     */
    private var items: ArrayList<Any> = arrayListOf()

    inner class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLogo: AppCompatImageView = view.findViewById(R.id.ivLogo)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvAbr: TextView = view.findViewById(R.id.tvAbr)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val ivStatus: AppCompatImageView = view.findViewById(R.id.ivStatus)
        // Nullable because this id may be missing from the inflated layout, so every use goes
        // through a safe call.
        val tvParamter: TextView? = view.findViewById(R.id.tvPaymentParameter)
        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or the data has
                // changed before layout; the check keeps items from being indexed with it, and the
                // type check below guards the cast.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (items[adapterPosition] is PaymentItem) {
                        listener.onItemClick(items[adapterPosition] as PaymentItem)
                    }
                }
            }
        }
    }

    inner class LoadingMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class MonitoringTurnOnHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onMonitoringTurnOn()
                }
            }
            view.findViewById<AppCompatImageView>(R.id.ivCancel).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onMonitoringTurnOnCancel()
                }
            }
        }
    }

    interface Listner {
        fun onItemClick(item: PaymentItem)
        fun loadMore()
        fun onMonitoringTurnOn()
        fun onMonitoringTurnOnCancel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so the else branch is reached only for a constant
        // this method does not handle.
        when (viewType) {
            HISTORY_ITEM -> {
                return ReportViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_report, parent, false)
                )
            }
            LOADING_MORE -> {
                return LoadingMoreHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loadmore, parent, false)
                )
            }
            MONITORING_ITEM->{
                return MonitoringTurnOnHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_monitoring_turnon, parent, false)
                )
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Branches are tested in order and the first class match decides the view type.
        return when {
            items[position] is PaymentItem -> {
                HISTORY_ITEM
            }
            items[position] is LoadMoreHisotry -> {
                LOADING_MORE
            }
            items[position] is MonitoringItemShow -> {
                MONITORING_ITEM
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReportViewHolder) {
            val item = items[position] as PaymentItem


            holder.tvName.text = item.serviceName
            // The sign comes from credit and a trailing space is appended: a debit of 2500 shows
            // as "-2 500 ".
            holder.tvAmount.text = (if (item.credit) "+" else "-") +
                    amountDecimalFormat.format(item.amount) + " "
            // datetime is treated as seconds and multiplied by 1000 to give the milliseconds the
            // formatter expects.
            holder.tvDate.text = simpleDateFormat.format(item.datetime * 1000)

            // Shows the value of the first data entry flagged main; otherwise hides and clears the
            // view so a recycled row does not keep the previous payment's text.
            if (item.data.isNotEmpty()) {
                val list = item.data.filter { it.main }
                if (list.isNotEmpty()) {
                    holder.tvParamter?.show()
                    holder.tvParamter?.text = list[0].value
                } else {
                    holder.tvParamter?.gone()
                    holder.tvParamter?.text = ""
                }
            } else {
                holder.tvParamter?.gone()
                holder.tvParamter?.text = ""
            }

            val state = item.state
            // A state matching none of the three codes leaves ivStatus as it was, so a recycled
            // view keeps the icon of the row it showed before.
            when (state) {
                PaymentState.SUCCESS.code -> {
                    holder.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.ivStatus.context,
                            R.drawable.ic_success
                        )
                    )
                }
                PaymentState.ERROR.code -> {
                    holder.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.ivStatus.context,
                            R.drawable.ic_failed
                        )
                    )
                }
                PaymentState.WAITING.code -> {
                    holder.ivStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.ivStatus.context,
                            R.drawable.ic_waiting
                        )
                    )
                }
            }

            // Credit rows colour both the amount and tvAbr with the accent colour, and debit rows
            // colour both red.
            if (item.credit) {
                holder.tvAmount.setTextColor(
                    ResourcesCompat.getColor(
                        holder.tvAmount.context.resources,
                        R.color.colorAccent,
                        null
                    )
                )
                holder.tvAbr.setTextColor(
                    ResourcesCompat.getColor(
                        holder.tvAbr.context.resources,
                        R.color.colorAccent,
                        null
                    )
                )
            } else {
                holder.tvAmount.setTextColor(
                    ResourcesCompat.getColor(
                        holder.tvAmount.context.resources,
                        R.color.colorRed,
                        null
                    )
                )
                holder.tvAbr.setTextColor(
                    ResourcesCompat.getColor(
                        holder.tvAbr.context.resources,
                        R.color.colorRed,
                        null
                    )
                )
            }

            // Use the bundled webp logo from assets when available, otherwise load the remote image
            val uri = Uri.parse(item.image)
            // The image URL's last path segment becomes an asset name, so ".../logo.png" maps to
            // "logo.webp". If the URL has no path segment, s is null, the lookup fails and the
            // remote image is loaded.
            val s = uri.lastPathSegment?.replace(".png", ".webp")

            // The asset listing is read once and cached, and later binds reuse it.
            if (listAssetFiles == null) listAssetFiles =
                holder.ivLogo.context.resources.assets.list("service")
            if (listAssetFiles?.contains(s) == true) {
                Glide.with(holder.ivLogo.context)
                    .load(Uri.parse("file:///android_asset/service/${s}"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.ivLogo)
            } else {
                Glide.with(holder.ivLogo.context)
                    .load(item.image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.ivLogo)
            }

        } else if (holder is LoadingMoreHolder) {
            // Binding the footer means it has scrolled into view, which is the trigger for
            // fetching the next page.
            if (!isLoadMoreState) {
                listener.loadMore()
                isLoadMoreState = true
            }
        }

    }


    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * appear only after another notify call. notifyDataSetChanged rebinds every row, including the
     * footer, which can then call loadMore again.
     */
    fun setData(data: ArrayList<Any>) {
        this.items = data
        this.isLoadMoreState = false
        notifyDataSetChanged()
    }
}
