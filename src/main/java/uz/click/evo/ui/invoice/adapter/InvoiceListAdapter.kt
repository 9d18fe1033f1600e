/*
 * Shows a list of invoices, each row with an icon, a title, a time, an amount line and
 * accept/reject buttons. Setting items resets the per-invoice loading map and rebinds every row,
 * and binding reads that map to swap the reject button for a progress bar. An icon comes from the
 * bundled "service" assets when a file of the same name, with .png renamed to .webp, is listed
 * there, and otherwise from the item's image URL through Glide. Button taps go to the listener,
 * and a tap on the row itself acts as accept.
 */
package uz.click.evo.ui.invoice.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.CustomTypefaceSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import kotlinx.android.synthetic.main.invoice_item.view.*
import uz.click.evo.R
import uz.click.evo.data.local.entity.Invoice

@SuppressLint("SetTextI18n")
class InvoiceListAdapter(val listener: OnInvoiceItemClickListener) :
    RecyclerView.Adapter<InvoiceListAdapter.InvoiceListViewHolder>() {

    /**
     * Replacing the list also clears itemsState, so no reject spinner carries over to the new
     * list.
     */
    var items: List<Invoice> = listOf()
        set(value) {
            field = value
            itemsState = HashMap()
            notifyDataSetChanged()
        }

    /**
     * Listing of the "service" asset folder, read on the first bind and reused after that; it is
     * only read again if that listing came back null.
     */
    var listAssetFiles: Array<String>? = null

    /**
     * At most two decimals with a dot separator, e.g. 7.5 becomes "7.5" and 10.0 becomes "10".
     */
    val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    })
    /**
     * Keyed by invoiceId; a true value shows that row's reject button as a spinner until the list
     * is replaced.
     */
    var itemsState = HashMap<Long, Boolean>()

    /**
     * Only hours and minutes are shown; the date part of datetime is dropped.
     */
    val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    inner class InvoiceListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.tvAcceptRequest.setOnClickListener {
                // A holder can be unbound or its item removed after binding, and indexing items
                // with NO_POSITION would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                listener.onAcceptClick(items[adapterPosition])
            }
            itemView.tvRejectRequest.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                listener.onRejectClick(items[adapterPosition], adapterPosition)
            }
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The row reuses the accept handler, so a row tap calls onAcceptClick even when
                // the button container is hidden.
                itemView.tvAcceptRequest.performClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceListViewHolder {
        return InvoiceListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.invoice_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InvoiceListViewHolder, position: Int) {
        val item = items[position]

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if (itemsState[items[position].invoiceId] == true) {
            holder.itemView.tvRejectRequest.gone()
            holder.itemView.pbRejectLoading.show()
        } else {
            holder.itemView.tvRejectRequest.show()
            holder.itemView.pbRejectLoading.gone()
        }

        val uriFile = Uri.parse(item.image)
        // A remote name such as "abc.png" is looked up as "abc.webp"; a null last segment never
        // matches an asset.
        val fileName = uriFile.lastPathSegment?.replace(".png", ".webp")

        if (listAssetFiles == null) {
            listAssetFiles = holder.itemView.context.resources.assets.list("service")
        }

        if ((listAssetFiles != null) && listAssetFiles!!.contains(fileName)) {
            Glide.with(holder.itemView.context).load(Uri.parse("file:///android_asset/service/$fileName")).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(holder.itemView.ivIcon)
        } else {
            Glide.with(holder.itemView.context).load(item.image).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(holder.itemView.ivIcon)
        }

        holder.itemView.tvInvoiceServiceName.text = holder.itemView.context.getString(R.string.invoice_from) +
                " " + item.serviceName.trim()

        // Clearing first stops detail lines from piling up when a holder is reused.
        holder.itemView.llDetails.removeAllViews()

        // A non-empty friendRequest switches to the friend-help title and replaces the plain
        // service title.
        if (!item.friendRequest.isNullOrEmpty()) {
            holder.itemView.tvInvoiceServiceName.text = holder.itemView.context.getString(
                R.string.title_frient_help,
                item.friendRequest!!.trim(),
                item.serviceName.trim()
            )
        } else {
            holder.itemView.tvInvoiceServiceName.text = holder.itemView.context.getString(
                R.string.invoice_from,
                item.serviceName.trim()
            )
        }
        // datetime is in seconds and the formatter takes milliseconds, e.g. 90 becomes 90000.
        holder.itemView.tvDate.text = simpleDateFormat.format(item.datetime * 1000)

        // Only status 0 shows the accept and reject buttons.
        if (item.status == 0) {
            holder.itemView.llActionButtonsContainer.show()
        } else {
            holder.itemView.llActionButtonsContainer.gone()
        }

        holder.itemView.llDetails.addTextView((holder.itemView.context.getString(R.string.sum)), decimalFormat.format(item.amount) +
                " ${holder.itemView.context.getString(R.string.abbr)}", holder.itemView.context)
    }

    private fun LinearLayout.addTextView(
        label: String,
        value: String,
        context: Context
    ) {
        // An empty label adds no line.
        if (label.isEmpty()) return
        val paramsParent = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val paramsChild = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val textView = TextView(context)
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.grey_3c_100))
            setLineSpacing(0f, 1.2f)
        }

        // For label "Sum" (length 3) the regular span covers 0 to 3, the colon at index 3 gets no
        // span, and the bold span runs from 4 to the end.
        val labelText = "$label:  $value"
        val span = SpannableStringBuilder(labelText)
        span.setSpan(
            CustomTypefaceSpan(
                "",
                ResourcesCompat.getFont(context, R.font.circe_rounded_regular)!!
            ), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            CustomTypefaceSpan(
                "",
                ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)!!
            ), label.length + 1, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
        // Each line sits in its own horizontal row that fills the width, while the text keeps its
        // content width.
        val parent = LinearLayout(context)
        parent.orientation = LinearLayout.HORIZONTAL
        parent.addView(textView, paramsChild)

        this.addView(parent, paramsParent)
    }

    /**
     * Callbacks for the row buttons; reject also receives the adapter position at the time of the
     * click.
     */
    interface OnInvoiceItemClickListener {
        fun onAcceptClick(item: Invoice)
        fun onRejectClick(item: Invoice, pos: Int)
    }
}
