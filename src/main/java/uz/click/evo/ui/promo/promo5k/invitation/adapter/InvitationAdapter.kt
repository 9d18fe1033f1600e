/*
 * Shows invitations in a RecyclerView, one row per item, and sends row taps to a Listener.
 * Assigning items redraws every row. Each bind sets the name, phone number, a short date and a
 * status style chosen by the status value: below 0 is failed, 2 is success, and anything else is
 * waiting with the share row shown. These status ranges match the ones the view model's
 * itemClicked uses to decide whether a tap posts a link.
 */
package uz.click.evo.ui.promo.promo5k.invitation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.utils.views.ProfileLogoImageView

class InvitationAdapter(var listener: Listener): RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    var items: List<InvitedPromo5KEntity> = listOf()
        set(value) {
            // Every assignment rebinds all rows because no diff is computed.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Gives a month abbreviation in the device language plus a two-digit day, e.g. "Mar 05" in
     * English.
     */
    private val dayFromat = SimpleDateFormat("MMM dd", Locale.getDefault())

    inner class InvitationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val ivIcon = itemView.findViewById<ProfileLogoImageView>(R.id.ivIcon)
        val tvFullName = itemView.findViewById<TextView>(R.id.tvFullName)
        val tvPhoneNumber = itemView.findViewById<TextView>(R.id.tvPhoneNumber)
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
        val tvStatusText = itemView.findViewById<TextView>(R.id.tvStatusText)
        val ivStatus = itemView.findViewById<AppCompatImageView>(R.id.ivStatus)
        val llShareText = itemView.findViewById<LinearLayout>(R.id.llShareText)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or a layout is pending.
                // Indexing items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // The list is read at tap time, so the item comes from whatever list is current.
                listener.onItemClick(items[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationAdapter.InvitationViewHolder {
        return InvitationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invitations, parent, false)
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: InvitationAdapter.InvitationViewHolder,
        position: Int
    ) {
        val item = items[position]

        // An empty imageUrl is passed on as null.
        holder.ivIcon.setProfile(item.name, if (item.imageUrl.isNotEmpty()) item.imageUrl else null)

        holder.tvFullName.text = item.name
        holder.tvPhoneNumber.text = item.phoneNumber

        // The date is stored in seconds
        val date = if (item.date != null) dayFromat.format(item.date!! * 1000) else ""

        // A null date leaves the text blank; e.g. date 86400 becomes 86400000 ms and shows "Jan
        // 02" when the default zone is UTC.
        holder.tvDate.text = date

        // Each branch sets the colour, the icon and the share row visibility, so a recycled holder
        // never keeps the previous row's look.
        if (item.status < 0) {
            holder.tvStatusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.errorColor))
            holder.ivStatus.setImageResource(R.drawable.ic_failed)
            holder.llShareText.gone()
        } else if (item.status == 2){
            holder.tvStatusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.successColor))
            holder.ivStatus.setImageResource(R.drawable.ic_success)
            holder.llShareText.gone()
        } else{
            holder.tvStatusText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.waitingColor))
            holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
            holder.llShareText.show()
        }

        // The status text comes straight from the item, whatever its status.
        holder.tvStatusText.text = item.description

    }

    /**
     * Receives the tapped item itself rather than its position.
     */
    interface Listener {
        fun onItemClick(item: InvitedPromo5KEntity)
    }
}
