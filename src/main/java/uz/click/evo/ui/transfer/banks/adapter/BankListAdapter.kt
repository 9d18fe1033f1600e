/*
 * Binds bank items to rows that show two limit amounts with their labels and a bank icon. The
 * amounts and labels come from the first two entries of each item's data, and Glide loads the icon
 * from the item's image. Assigning a new list redraws every row. Rows are recycled, so every bind
 * path either sets or clears each view.
 */
package uz.click.evo.ui.transfer.banks.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.formatDecimals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.android.synthetic.main.item_bank_list_adapter.view.*
import uz.click.evo.R
import uz.click.evo.data.remote.response.transfer.Item

class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BankListViewHolder>() {
    /**
     * Only assigning a new list notifies the adapter; changing the current list in place does not
     * redraw any rows.
     */
    var items: ArrayList<Item> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankListViewHolder {
        return BankListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_list_adapter, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BankListViewHolder, position: Int) {
        // Rows with fewer than two data entries are blanked so a recycled holder shows nothing
        // left over from its previous item.
        if (items[position].data.size < 2) {
            holder.itemView.tvAdmissionAmount.text = ""
            holder.itemView.tvTransferAmount.text = ""
            holder.itemView.tvMonthlyAdmission.text = ""
            holder.itemView.tvMonthlyTransfer.text = ""
            holder.itemView.ivIcon.setImageDrawable(null)
            return
        }
        // A missing or zero limit is shown as unlimited
        items[position].data[0].value?.let {
            if ((items[position].data[0].value as? Double) == 0.0) {
                holder.itemView.tvAdmissionAmount.text = holder.itemView.tvAdmissionAmount.context.getString(R.string.unlimit)
            } else {
                holder.itemView.tvAdmissionAmount.text = ((items[position].data[0].value as? Double)?: 0.0).formatDecimals()
            }
        } ?: kotlin.run {
            holder.itemView.tvAdmissionAmount.text = holder.itemView.tvAdmissionAmount.context.getString(R.string.unlimit)
        }
        // The second entry follows the same rules and is shown as the transfer amount.
        items[position].data[1].value?.let {
            if ((items[position].data[1].value as? Double) == 0.0) {
                holder.itemView.tvTransferAmount.text = holder.itemView.tvTransferAmount.context.getString(R.string.unlimit)
            } else {
                holder.itemView.tvTransferAmount.text = ((items[position].data[1].value as? Double)?: 0.0).formatDecimals()
            }
        }?: kotlin.run {
            holder.itemView.tvTransferAmount.text = holder.itemView.tvTransferAmount.context.getString(R.string.unlimit)
        }
        // The keys are the labels for the two amounts; a null key shows an empty label.
        holder.itemView.tvMonthlyAdmission.text = items[position].data[0].key?:""
        holder.itemView.tvMonthlyTransfer.text = items[position].data[1].key?:""
        // RESOURCE caches the decoded image on disk. A null image clears the icon so a recycled
        // row keeps no earlier logo.
        items[position].image?.let {
            Glide.with(holder.itemView.ivIcon.context).load(items[position].image).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.itemView.ivIcon)
        }?:let {
            holder.itemView.ivIcon.setImageDrawable(null)
        }
    }

    /**
     * The bold font is applied once per holder, so binding only changes the text.
     */
    inner class BankListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        init {
            itemView.tvAdmissionAmount.typeface = ResourcesCompat.getFont(itemView.tvAdmissionAmount.context, R.font.circe_rounded_regular_bold)
            itemView.tvTransferAmount.typeface = ResourcesCompat.getFont(itemView.tvAdmissionAmount.context, R.font.circe_rounded_regular_bold)
            itemView.tvMonthlyAdmission.typeface = ResourcesCompat.getFont(itemView.tvAdmissionAmount.context, R.font.circe_rounded_regular_bold)
            itemView.tvMonthlyTransfer.typeface = ResourcesCompat.getFont(itemView.tvAdmissionAmount.context, R.font.circe_rounded_regular_bold)
        }
    }
}
