/*
 * Binds a list of cards to rows showing the card logos, name, balance, number, expiry and a
 * monitoring switch, and reports the user's switch changes to an optional listener. Assigning
 * items replaces the whole list and redraws every row. The inner view holder reads that same list
 * through the adapter, so its handlers always see the latest assignment. A row tap toggles the
 * switch and so fires the same checked-change handler. That handler calls the listener only when
 * the switch differs from the card's stored monitoringStatus, which the adapter itself never
 * changes.
 */
package uz.click.evo.ui.settings.monitoring.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.formatExpirationDate
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.formatBalance
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.item_monitoring.view.*

import uz.click.evo.R
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.dto.card.CardDto

class MonitoringAdapter(val listener: ToggleMonitoringListener?) :
    RecyclerView.Adapter<MonitoringAdapter.MonitoringCardViewHolder>() {

    /**
     * Changes reach the rows only through this setter, which redraws every row; a new list has to
     * be assigned each time.
     */
    var items: List<CardDto> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonitoringCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_monitoring, parent, false)
        return MonitoringCardViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MonitoringCardViewHolder, position: Int) {
        val current = items[position]

        // Wallet cards hide the small type logo, but the image below is still loaded into the
        // hidden view.
        if (CardType.findByCode(current.cardType) == CardType.CLICK_WALLET) {
            holder.ivCardTypeLogo.gone()
        } else {
            holder.ivCardTypeLogo.show()
        }
        // Clearing the drawable stops a recycled row from keeping the previous card's logo when
        // this card has none.
        if (current.cardTypeMiniLogo.isNullOrEmpty()) {
            holder.ivCardTypeLogo.setImageDrawable(null)
        } else {
            Glide.with(holder.ivCardTypeLogo.context)
                .load(current.cardTypeMiniLogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCardTypeLogo)
        }
        Glide.with(holder.ivCardType.context)
            .load(current.miniLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivCardType)

        // Monitoring can only be switched for UZCARD cards
        if(CardType.findByCode(current.cardType) == CardType.UZCARD) {
            holder.swStatus.visibility = View.VISIBLE
            // Setting isChecked here fires the listener set up in the holder, which stays silent
            // while the value equals monitoringStatus.
            holder.swStatus.isChecked = current.monitoringStatus
        } else
            holder.swStatus.visibility = View.GONE

        holder.tvCardName.text = current.cardName
        // A missing balance shows a dots placeholder instead of a formatted number.
        if(current.balance!=null)
        holder.tvBalance.text = current.balance!!.toDouble().formatBalance()
        else
            holder.tvBalance.text = ". . ."
        holder.tvCardNumber.text = current.cardNumber
        holder.tvExpirationDate.text = formatExpirationDate(current.cardExpireDate)
        // Both Visa card types hide the expiry date; every other type shows it.
        if (
            CardType.findByCode(current.cardType) == CardType.VISAUSD || CardType.findByCode(current.cardType) == CardType.VISASUM
        ) holder.tvExpirationDate.gone()
        else holder.tvExpirationDate.show()
        // Only USD cards get the dollar abbreviation; any other currency value uses the default
        // abbreviation string.
        if (current.cardCurrency == CardCurrency.USD) {
            holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr_usd)
        } else {
            holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr)
        }

    }

    inner class MonitoringCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCardType = view.ivCardType
        val tvCardName = view.tvCardName
        val tvBalance: TextView = view.tvBalance
        val tvBalancePostfix: TextView = view.tvBalancePostfix
        val tvCardNumber: TextView = view.tvCardNumber
        val tvExpirationDate: TextView = view.tvExpirationDate
        val ivCardTypeLogo = view.ivCardTypeLogo
        val swStatus: SwitchCompat = view.swStatus

        init {
            // Fires for user taps, row clicks and the programmatic isChecked set during binding
            // alike.
            view.swStatus.setOnCheckedChangeListener { _, isChecked ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnCheckedChangeListener
                // Filters out changes that merely restore the card's saved state, so rebinding a
                // row does not report a toggle.
                if (items[adapterPosition].monitoringStatus != isChecked)
                    listener?.onMonitoringToggle(isChecked, items[adapterPosition])
            }

            // Tapping the whole row toggles the monitoring switch
            view.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Toggling triggers the checked-change listener above, so a row click takes the
                // same path as a direct switch tap.
                view.swStatus.toggle()
            }
        }
    }

    interface ToggleMonitoringListener {
        fun onMonitoringToggle(isChecked: Boolean, card: CardDto)
    }
}
