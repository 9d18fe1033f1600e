/*
 * Shows LoyaltyCardPartner logos in a ListAdapter: submitted lists are diffed with DIFF, each
 * bound row loads its logo through Glide, and a tap maps the row back to its partner.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.local.entity.LoyaltyCardPartner

/** The loyalty programmes a card can be added for, each shown by its logo; a tap picks one. */
class LoyaltyCardPartnerAdapter(
    private val onPartnerClick: (LoyaltyCardPartner) -> Unit
) : ListAdapter<LoyaltyCardPartner, LoyaltyCardPartnerAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loyalty_card, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide is tied to the image view's context, and DiskCacheStrategy.ALL keeps both source
        // and decoded images on disk.
        Glide.with(holder.ivIcon.context).load(getItem(position).logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivIcon)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: AppCompatImageView = itemView.findViewById(R.id.ivIcon)

        init {
            // Set once per holder, not per bind; the position is read at tap time, so the callback
            // gets the row's current item.
            itemView.setOnClickListener {
                // A row being removed or updated has NO_POSITION, and getItem would throw on it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onPartnerClick(getItem(adapterPosition))
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LoyaltyCardPartner>() {
            // Rows match by id; contents are compared with equals, so any differing field redraws
            // the row.
            override fun areItemsTheSame(oldItem: LoyaltyCardPartner, newItem: LoyaltyCardPartner) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LoyaltyCardPartner, newItem: LoyaltyCardPartner) = oldItem == newItem
        }
    }
}
