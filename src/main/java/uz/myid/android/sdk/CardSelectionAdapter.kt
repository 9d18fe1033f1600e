package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.formatExpirationDate
import com.app.basemodule.utils.formatBalance
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.databinding.ItemMonitoringBinding

/**
 * The cards of the monitoring screen. A row tap opens the card (onItemClicked); the switch asks to
 * turn monitoring on or off (onCardActionClick) and is put back to the card's status until the
 * list is submitted again. isUserDetailStored is the screen's flag, read once when it is created.
 */
class CardSelectionAdapter(
    private val isUserDetailStored: Boolean,
    private val listener: Listener,
) : ListAdapter<DiffItem, CardSelectionAdapter.ItemViewHolder>(itemCallback) {

    interface Listener {
        fun onItemClicked(item: DiffItem)
        fun onCardActionClick(item: DiffItem)
    }

    inner class ItemViewHolder(private val binding: ItemMonitoringBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClicked(getItem(bindingAdapterPosition))
                }
            }
            binding.swStatus.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(bindingAdapterPosition)
                // The switch shows the stored status; the dialog's answer comes back as a new list.
                binding.swStatus.isChecked = item.isMonitored
                listener.onCardActionClick(item)
            }
        }

        fun bind(item: DiffItem) = with(binding) {
            tvCardName.text = item.name
            tvCardNumber.text = item.number
            tvExpirationDate.text = formatExpirationDate(item.expireDate)
            // A null balance shows a ". . ." placeholder instead of a number.
            tvBalance.text = item.balance?.toDouble()?.formatBalance() ?: ". . ."
            tvBalancePostfix.text = root.context.getString(
                if (item.currency == CardCurrency.USD) R.string.abbr_usd else R.string.abbr
            )
            swStatus.isChecked = item.isMonitored
            Glide.with(ivCardType.context)
                .load(item.logoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCardType)
            // The logo is cleared when missing so a recycled row does not keep the previous card's
            // logo.
            if (item.cardTypeLogoUrl.isNullOrEmpty()) {
                ivCardTypeLogo.setImageDrawable(null)
            } else {
                Glide.with(ivCardTypeLogo.context)
                    .load(item.cardTypeLogoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCardTypeLogo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemMonitoringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
