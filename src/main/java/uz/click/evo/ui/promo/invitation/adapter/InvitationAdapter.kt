/*
 * Shows a list of invited-user promo entries, one row per InvitedPromo5KEntity, with avatar, name,
 * phone, a short date and a status line. Assigning `items` replaces the whole list and redraws
 * every row. Each bind fills every view, because RecyclerView reuses holders. The status code
 * picks the text colour and icon and decides whether the share row shows. A tap reports the entity
 * at the holder's current position to `listener`.
 */
package uz.click.evo.ui.promo.invitation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.R
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.utils.views.ProfileLogoImageView

class InvitationAdapter(
    var listener: Listener
) : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    interface Listener {
        fun onItemClick(item: InvitedPromo5KEntity)
    }

    /**
     * The setter has no diffing: any assignment, even of an equal list, calls
     * notifyDataSetChanged, so every visible row rebinds.
     */
    var items: List<InvitedPromo5KEntity> = emptyList()
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    /**
     * One formatter serves every bind, built once with the device locale; the pattern gives an
     * abbreviated month and a two-digit day.
     */
    private val dayFromat = SimpleDateFormat("MMM dd", Locale.getDefault())
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_invitations, parent, false)
        return InvitationViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        val item = items[position]

        // An empty imageUrl is passed as null, so the view receives null and never an empty
        // string.
        holder.ivIcon.setProfile(item.name, item.imageUrl.ifEmpty { null })

        holder.tvFullName.text = item.name
        holder.tvPhoneNumber.text = item.phoneNumber
        // the date is stored in seconds
        holder.tvDate.text = item.date?.toLong()?.times(1000L)?.let {
            dayFromat.format(
                it
            )
        } ?: ""

        // Negative statuses count as failed, exactly 2 as success, and every other value, such as
        // 0, 1 or 3, as waiting. Only the waiting case shows the share row. Every branch sets
        // colour, icon and visibility, since a recycled holder keeps the last row's values.
        if (item.status < 0) {
            holder.tvStatusText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.errorColor
                )
            )
            holder.ivStatus.setImageResource(R.drawable.ic_failed)
            holder.llShareText.gone()
        } else if (item.status == 2) {
            holder.tvStatusText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.successColor
                )
            )
            holder.ivStatus.setImageResource(R.drawable.ic_success)
            holder.llShareText.gone()
        } else {
            holder.tvStatusText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context, R.color.waitingColor
                )
            )
            holder.ivStatus.setImageResource(R.drawable.ic_waiting_message)
            holder.llShareText.show()
        }

        // The status wording comes only from the entity's description; the status code changes its
        // colour but not its text.
        holder.tvStatusText.text = item.description
    }

    /**
     * `inner` lets the click handler read the adapter's current `items` and `listener`.
     */
    inner class InvitationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivIcon: ProfileLogoImageView
        val tvFullName: TextView
        val tvPhoneNumber: TextView
        val tvDate: TextView
        val tvStatusText: TextView
        val ivStatus: ImageView
        val llShareText: LinearLayout


        init {
            ivIcon = itemView.findViewById(R.id.ivIcon)
            tvFullName = itemView.findViewById(R.id.tvFullName)
            tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber)
            tvDate = itemView.findViewById(R.id.tvDate)
            tvStatusText = itemView.findViewById(R.id.tvStatusText)
            ivStatus = itemView.findViewById(R.id.ivStatus)
            llShareText = itemView.findViewById(R.id.llShareText)

            itemView.setOnClickListener {
                // -1 is RecyclerView's no-position value, seen while the holder is detached or
                // layout is pending; indexing `items` with it would throw.
                if (adapterPosition == -1) return@setOnClickListener
                // `listener` and `items` are read when the tap happens, so replacing either later
                // also affects rows already bound.
                listener.onItemClick(items[adapterPosition])
            }
        }
    }
}
