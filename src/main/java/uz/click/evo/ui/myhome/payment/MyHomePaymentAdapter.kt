/*
 * Shows a list of home payment entries as cards with a name, an icon, a balance, an amount, a
 * status note, a date and a selection checkbox. Assigning items redraws every row, and
 * onBindViewHolder takes the icon from bundled assets when a matching .webp file exists, otherwise
 * from the item's image URL. selectedMap records only the checkbox toggles the user has made,
 * keyed by item id; each toggle redraws all rows and passes the map to the listener. A row with no
 * entry in the map shows as checked unless it is under maintenance.
 */
package uz.click.evo.ui.myhome.payment

import java.math.BigDecimal
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.SimpleDateFormat
import java.util.Locale

import uz.click.evo.R
import uz.click.evo.data.local.entity.MyHomePayment

class MyHomePaymentAdapter : RecyclerView.Adapter<MyHomePaymentAdapter.RecyclerViewHolder>() {

    /**
     * Any new list redraws every row through notifyDataSetChanged, with no diffing, so a caller
     * should assign a whole list rather than mutate one.
     */
    var items: List<MyHomePayment> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: Listener? = null

    /**
     * Filled on the first bind from the assets "service" folder and reused for every later bind;
     * null means it has not been read yet.
     */
    var listAssetFiles: Array<String>? = null
    /**
     * Holds only the ids whose checkbox was tapped; an absent id means the row shows its default
     * state. The same map instance is handed to the listener, so the listener sees later changes
     * too.
     */
    val selectedMap = HashMap<Long, Boolean>()
    /**
     * Formats the epoch milliseconds built in onBindViewHolder as day, month and time in the
     * device locale.
     */
    val simpleDateFormat = SimpleDateFormat("dd.MMM HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_my_home_payment,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.tvName.text = item.name

        // Bundled service icons are stored as .webp in the assets folder
        val imagePath = Uri.parse(item.image).lastPathSegment?.replace(".png", ".webp")

        // listOf(...)[0] gives back the same array, so this just caches the asset listing for the
        // service folder.
        if (listAssetFiles == null)
            listAssetFiles =
                listOf(holder.itemView.context.resources.assets.list("service"))[0]

        if (!listAssetFiles.isNullOrEmpty() && listAssetFiles!!.contains(imagePath)) {
            Glide.with(holder.itemView.context)
                .load(Uri.parse("file:///android_asset/service/$imagePath"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon))
        } else {
            Glide.with(holder.itemView.context)
                .load(item.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemView.findViewById<AppCompatImageView>(R.id.ivIcon))
        }

        // With no balance, the title and the balance block become invisible rather than gone, so
        // the row keeps its height.
        if (item.balance != null) {
            holder.tvBalanceTitle.show()
            holder.llBalance.show()
            // Zero counts as non-negative, so a balance of 0 shows as "+" plus the formatted value
            // in blue; only values below zero turn red.
            if (item.balance!! >= BigDecimal.ZERO) {
                holder.tvBalance.text = "+${item.balance!!.formatDecimals()}"
                holder.tvBalance.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
                holder.tvBalanceAbbr.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            } else {
                holder.tvBalance.text = item.balance!!.formatDecimals()
                holder.tvBalance.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                holder.tvBalanceAbbr.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            }
        } else {
            holder.tvBalanceTitle.invisible()
            holder.llBalance.invisible()
            holder.tvBalance.text = ""
        }
        // Unlike the balance, a missing amount removes the amount views entirely with gone().
        if (item.amount != null) {
            holder.tvAmount.show()
            holder.tvAmountAbbr.show()
            holder.tvAmount.text = item.amount!!.formatDecimals()
        } else {
            holder.tvAmount.gone()
            holder.tvAmountAbbr.gone()
            holder.tvAmount.text = ""
        }

        // Recycled views may still be hidden from an earlier row, so the note is shown again
        // before the branches below decide whether to hide it.
        holder.tvStatusNote.show()
        when {
            // Maintenance takes precedence, so a payment status on a maintenance item is never
            // shown.
            item.maintenance -> {
                holder.tvStatusNote.text = context.getString(R.string.maintance_detail)
                holder.tvStatusNote.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.colorRed
                    )
                )
                holder.ivStatusLastPayment.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.ic_alert
                    )
                )
                holder.ivStatusLastPayment.show()
            }

            // This branch needs both the note and the status; an empty note is replaced by a
            // generic error string.
            item.paymentStatusNote != null && item.paymentStatus != null -> {
                holder.tvStatusNote.text =
                    if (item.paymentStatusNote!!.isEmpty()) context.getString(R.string.myhome_payment_error)
                    else item.paymentStatusNote
                // Any negative status is shown as an error in red with the alert icon; 1 is shown
                // in the waiting colour with the waiting icon.
                if (item.paymentStatus!! < 0) {
                    holder.tvStatusNote.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.colorRed
                        )
                    )
                    holder.ivStatusLastPayment.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_alert
                        )
                    )
                    holder.ivStatusLastPayment.show()
                } else if (item.paymentStatus!! == 1) {
                    holder.tvStatusNote.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.waitingColor
                        )
                    )
                    holder.ivStatusLastPayment.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_waiting
                        )
                    )
                    holder.ivStatusLastPayment.show()
                } else if (item.paymentStatus!! == 2) {
                    holder.tvStatusNote.gone()
                    holder.ivStatusLastPayment.gone()
                } else {
                    holder.tvStatusNote.gone()
                    holder.ivStatusLastPayment.gone()
                }
            }

            else -> {
                holder.tvStatusNote.text = ""
                holder.ivStatusLastPayment.gone()
                holder.tvStatusNote.gone()
            }
        }

        if (item.datetime != null) {
            holder.tvDate.show()
            // datetime is in seconds and is multiplied to milliseconds, e.g. 1700000000 becomes
            // 1700000000000 before formatting.
            holder.tvDate.text = simpleDateFormat.format(item.datetime!! * 1000L)
        } else {
            holder.tvDate.gone()
            holder.tvDate.text = ""
        }

        // An explicit choice wins: true gives a checked box at full opacity; false gives an
        // unchecked box and fades the content to 0.2.
        if (selectedMap.containsKey(item.id)) {
            if (selectedMap[item.id]!!) {
                holder.ivStroke.setImageDrawable(null)
                holder.ivCheckbox.setImageResource(R.drawable.ic_checked_payment)
                holder.cvContent.alpha = 1f
                holder.ivCheckbox.alpha = 1f
            } else {
                holder.ivStroke.setImageDrawable(null)
                holder.cvContent.alpha = 0.2f
                holder.ivCheckbox.alpha = 1f
                holder.ivCheckbox.setImageResource(R.drawable.ic_unchecked_payment)
            }
        } else if (item.maintenance) {
            holder.ivStroke.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.shape_category_item_background_with_stroke
                )
            )
            holder.cvContent.alpha = 1f
            holder.ivCheckbox.alpha = 0.2f
            holder.ivCheckbox.setImageResource(R.drawable.ic_unchecked_payment)
        } else {
            holder.ivStroke.setImageDrawable(null)
            holder.cvContent.alpha = 1f
            holder.ivCheckbox.alpha = 1f
            holder.ivCheckbox.setImageResource(R.drawable.ic_checked_payment)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Inner so the click handlers can read items, selectedMap and listener from the adapter.
     */
    inner class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivCheckbox: ImageView = itemView.findViewById(R.id.ivCheckbox)
        val tvBalanceTitle: TextView = itemView.findViewById(R.id.tvBalanceTitle)
        val tvBalance: TextView = itemView.findViewById(R.id.tvBalance)
        val tvBalanceAbbr: TextView = itemView.findViewById(R.id.tvBalanceAbbr)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)
        val llBalance: LinearLayout = itemView.findViewById(R.id.llBalance)
        val tvAmountAbbr: TextView = itemView.findViewById(R.id.tvAmountAbbr)
        val ivStatusLastPayment: ImageView = itemView.findViewById(R.id.ivStatusLastPayment)
        val tvStatusNote: TextView = itemView.findViewById(R.id.tvStatusNote)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val cvContent: LinearLayout = itemView.findViewById(R.id.cvContent)
        val ivStroke: ImageView = itemView.findViewById(R.id.ivStroke)

        init {
            itemView.setOnClickListener {
                // A row being removed or awaiting layout reports NO_POSITION, and using it to
                // index items would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onItemClick(items[adapterPosition], adapterPosition)
            }
            ivCheckbox.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[adapterPosition]
                // Rows without an amount or under maintenance ignore checkbox taps, so they never
                // get an entry in selectedMap.
                if (item.amount == null) return@setOnClickListener
                if (item.maintenance) return@setOnClickListener
                // Maintenance rows have already returned, so the default here is always true.
                // Example: the first tap on id 5 reads true and stores false, and the row then
                // shows unchecked and faded.
                val selectedBoolean = if (selectedMap.containsKey(item.id)) {
                    selectedMap[item.id]!!
                } else {
                    !item.maintenance
                }
                selectedMap[item.id] = !selectedBoolean
                // Redraws every row before calling onSelectedItem, so the listener is called after
                // the new state is stored.
                notifyDataSetChanged()
                listener?.onSelectedItem(selectedMap)
            }
        }
    }

    /**
     * Callbacks for a row tap and for each change to the checkbox selection.
     */
    interface Listener {
        fun onItemClick(item: MyHomePayment, position: Int)
        fun onSelectedItem(selectedMap: HashMap<Long, Boolean>)
    }
}
