package uz.click.evo.ui.loyaltycard.addloyalty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.myid.android.sdk.ItemLoyaltyPartnerBinding
import uz.myid.android.sdk.loadImage

/**
 * The partners offered when a loyalty card is added (PickLoyaltyCardTypeActivity's list): each row
 * shows the partner's logo and title, and a tap reports the partner. Written from its caller.
 */
class LoyaltyPartnerAdapter(
    private val onPartnerClick: (LoyaltyCardPartner) -> Unit
) : ListAdapter<LoyaltyCardPartner, LoyaltyPartnerAdapter.PartnerViewHolder>(PartnerDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder =
        PartnerViewHolder(ItemLoyaltyPartnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = getItem(position)
        holder.binding.partnerLogo.loadImage(partner.logo)
        holder.binding.partnerTitle.text = partner.title
        holder.binding.root.setOnClickListener { onPartnerClick(partner) }
    }

    class PartnerViewHolder(val binding: ItemLoyaltyPartnerBinding) : RecyclerView.ViewHolder(binding.root)

    private object PartnerDiff : DiffUtil.ItemCallback<LoyaltyCardPartner>() {
        override fun areItemsTheSame(oldItem: LoyaltyCardPartner, newItem: LoyaltyCardPartner) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LoyaltyCardPartner, newItem: LoyaltyCardPartner) = oldItem == newItem
    }
}
