/*
 * A RecyclerView adapter for PremiumDetail rows, with no click handling. submitList copies the
 * given rows into the adapter's own list and redraws everything. Each holder sets the title and
 * text, loads the icon with Glide, and shows the arrow only for rows with a non-empty url.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide

/**
 * The rows of a premium offer (icon, title, text; the arrow shows for rows with a link), the
 * same rows PremiumAdapter draws, without clicks.
 */
class PremiumDetailAdapter : RecyclerView.Adapter<PremiumDetailAdapter.DetailViewHolder>() {
    /**
     * An owned copy, so later changes to the caller's list do not show until submitList is called
     * again.
     */
    private val items = mutableListOf<PremiumDetail>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PremiumDetail>) {
        items.clear()
        items.addAll(list)
        // Rebinds every row with no diffing, so rows do not animate.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DetailViewHolder(PremiumDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) = holder.bind(items[position])

    class DetailViewHolder(private val binding: PremiumDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(premiumDetail: PremiumDetail) {
            binding.titleView.text = premiumDetail.title
            binding.textView.text = premiumDetail.text
            // Glide.with(view) ties the request to that view. A new load into the same ImageView
            // cancels the previous one, so a recycled row never shows the old icon.
            Glide.with(binding.iconView)
                .load(premiumDetail.icon)
                .into(binding.iconView)

            // A null or empty url hides the arrow. The else branch is needed because a recycled
            // holder may still show an arrow.
            if (premiumDetail.url?.isNotEmpty() == true) {
                binding.arrowView.show()
            } else {
                binding.arrowView.hide()
            }
        }
    }
}
