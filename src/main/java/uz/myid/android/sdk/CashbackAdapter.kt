/*
 * Shows a list of CashbackItem entries in a RecyclerView, using ItemDiffCallback2 to compute
 * updates. getItemViewType maps BIG_CASHBACK items to type 0 and every other mode to type 1.
 * onCreateViewHolder turns type 0 into a big card holder and type 1 into a regular row holder.
 * Clicks reach the single ClickListener passed in: the big card reports onMoreClick without an
 * item, and a regular row reports onItemClick with the item at its current position.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class CashbackAdapter(val listener: ClickListener) : ListAdapter<CashbackItem, RecyclerView.ViewHolder>(ItemDiffCallback2()) {

    interface ClickListener {
        fun onItemClick(item: CashbackItem)
        /**
         * Has an empty default body, so listeners that skip it make taps on the big card do
         * nothing.
         */
        fun onMoreClick() {}
    }

    inner class BigCashbackViewHolder internal constructor(binding: BigCashbackItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.card.setOnClickListener(::onCardClick)
        }

        private fun onCardClick(v: View) {
            // A holder whose adapter position is NO_POSITION has no current row, so the click is
            // dropped rather than reported.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            listener.onMoreClick()
        }
    }

    inner class ItemViewHolder internal constructor(binding: CardItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        val titleView: TextView = binding.title
        val imageView: AppCompatImageView = binding.icon
        val subtitleView: TextView = binding.subtitle

        init {
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(v: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The item is looked up when the click happens, not when the row was bound, so after a
            // list update the listener gets the item now at that position.
            listener.onItemClick(getCashbackAt(adapterPosition))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BigCashbackViewHolder(
                BigCashbackItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> ItemViewHolder(
                CardItemBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> {
                // Only 0 and 1 come from getItemViewType, so this branch is hit only if the two
                // mappings drift apart.
                throw IllegalStateException("View type not found!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getCashbackAt(position)
        // Only a regular row holding a NORMAL item is filled in; big card holders, and rows for
        // any other non-BIG mode, are not touched here.
        when {
            holder is ItemViewHolder && item.type == CashbackMode.NORMAL -> {
                val context = holder.itemView.context

                val typeface = FontLoader.getFont(context, FontRes.titleFont)
                holder.titleView.typeface = typeface
                holder.subtitleView.hideAndReturn()

                holder.titleView.text = item.name

                // When there is no image, INVISIBLE rather than GONE keeps the icon's space, so
                // titles stay aligned across rows; Glide caches the loaded resource on disk.
                if (null != item.image) {
                    holder.imageView.visibility = View.VISIBLE
                    Glide.with(holder.imageView.context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imageView)

                } else {
                    holder.imageView.visibility = View.INVISIBLE
                }
            }
        }

    }

    /**
     * Must stay in step with the view types handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getCashbackAt(position).type) {
            CashbackMode.BIG_CASHBACK -> 0
            else -> 1
        }
    }

    private fun getCashbackAt(position: Int): CashbackItem {
        return getItem(position)
    }

    companion object
}
