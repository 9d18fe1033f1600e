/*
 * Renders indoor category rows in a RecyclerView. onCreateViewHolder inflates item_category_list,
 * and onBindViewHolder fills in the name and the optional logo. Each holder attaches its click
 * handler once, in init. At tap time the handler reads the current row through the outer adapter's
 * getItem, which is why the holder is an inner class.
 */
package uz.click.evo.ui.indoor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.dto.indoor.IndoorCategoryType

/**
 * Shows IndoorCategoryDto rows and reports taps to listener (the BIG_CASHBACK row as
 * onBigCashbackClick); list updates go through IndoorCategoryDiffCallback.
 */
class IndoorCategoryAdapter constructor(val listener: IndoorCategoryAdapterListener) :
    ListAdapter<IndoorCategoryDto, IndoorCategoryAdapter.CategoryAdapterViewHolder>(IndoorCategoryDiffCallback()) {

    interface IndoorCategoryAdapterListener {
        fun onItemClick(item: IndoorCategoryDto)

        fun onBigCashbackClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryAdapterViewHolder(
            inflater.inflate(
                R.layout.item_category_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryAdapterViewHolder, position: Int) {
        val item = getItem(position)
        holder.tvCategory.text = item.name
        // Holders are recycled, so the image branch sets the logo visible again in case an earlier
        // null-image row hid it. The null branch uses invisible rather than gone, so the logo
        // keeps its space and row text stays aligned.
        if (item.image != null) {
            val imageView = holder.ivCategoryLogo
            imageView.isVisible = true
            Glide.with(imageView.context)
                .load(item.image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)
        } else {
            holder.ivCategoryLogo.isInvisible = true
        }
    }

    inner class CategoryAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or before layout, and
                // getItem would throw for it.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The item is looked up at tap time rather than captured at bind, so the handler
                // always sees the row currently shown.
                val item = getItem(adapterPosition)
                if (item.type == IndoorCategoryType.BIG_CASHBACK) listener.onBigCashbackClick()
                else listener.onItemClick(item)
            }
        }

        val tvCategory: TextView = view.findViewById(R.id.tvCategory)
        val ivCategoryLogo = view.findViewById<AppCompatImageView>(R.id.ivCategoryLogo)
    }
}
