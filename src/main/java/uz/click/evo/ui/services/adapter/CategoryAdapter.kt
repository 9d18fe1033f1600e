/*
 * Shows a list of Category rows in a RecyclerView with each row's trimmed name and a logo loaded
 * through Glide, and passes row taps to the listener. The logo source depends on isOnline, which
 * is fixed when the adapter is built. Offline, the logo is always taken from the app's bundled
 * assets. Online, the asset listing is read once into listAssetFiles and used to choose between a
 * bundled asset and the remote URL. CategoryDiffCallback decides which rows change when a new list
 * is submitted.
 */
package uz.click.evo.ui.services.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.data.local.entity.Category
import uz.click.evo.ui.EvoApplication

class CategoryAdapter(
    val listener: CategoryAdapterListener,
    val isOnline: Boolean
) : ListAdapter<Category, CategoryAdapter.CategoryAdapterViewHolder>(CategoryDiffCallback()) {
    interface CategoryAdapterListener {
        fun onItemClick(item: Category)
    }

    /**
     * Names in the "category" asset folder. It stays null until the first online bind reads it,
     * and every later bind reuses that same listing.
     */
    var listAssetFiles: Array<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapterViewHolder {
        return CategoryAdapterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_category_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryAdapterViewHolder, position: Int) {
        val item = getItem(position)
        holder.tvCategory.text = item.name.trim()
        if (item.image != null) {
            val file = Uri.parse(item.image)
            val filePathNameLastSegment = file.lastPathSegment
            // Holders are recycled, so visibility is set back to VISIBLE here in case an earlier
            // row hid it.
            holder.ivCategoryLogo.visibility = View.VISIBLE
            if (isOnline) {
                if (listAssetFiles == null) {
                    listAssetFiles = holder.ivCategoryLogo.context.resources.assets.list("category")
                }
                // Use the bundled asset icon when one exists, otherwise load the remote image
                if (listAssetFiles?.contains(filePathNameLastSegment) == true) {
                    // The asset folder depends on EvoApplication.isDarkMode() at bind time, so a
                    // theme change only shows up on rows bound after it.
                    Glide.with(holder.ivCategoryLogo.context)
                        .load(
                            Uri.parse(
                                "file:///android_asset/${
                                    if (EvoApplication.isDarkMode()) {
                                        "category"
                                    } else {
                                        "categorylight"
                                    }
                                }/${filePathNameLastSegment}"
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.ivCategoryLogo)
                } else {
                    // RESOURCE caches the decoded, transformed image on disk, so rebinding skips
                    // decoding the source again.
                    Glide.with(holder.ivCategoryLogo.context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.ivCategoryLogo)
                }
            } else {
                // Offline, the bundled asset path is used without checking listAssetFiles.
                Glide.with(holder.ivCategoryLogo.context)
                    .load(
                        Uri.parse(
                            "file:///android_asset/${
                                if (EvoApplication.isDarkMode()) {
                                    "category"
                                } else {
                                    "categorylight"
                                }
                            }/${filePathNameLastSegment}"
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.ivCategoryLogo)
            }
        } else {
            // INVISIBLE keeps the logo's space in the row. A recycled view may still hold an
            // earlier image, but it is hidden.
            holder.ivCategoryLogo.visibility = View.INVISIBLE
        }

    }

    inner class CategoryAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvCategory: TextView = itemView.findViewById(R.id.tvCategory)
        val ivCategoryLogo: AppCompatImageView = itemView.findViewById(R.id.ivCategoryLogo)

        init {
            itemView.setOnClickListener {
                // RecyclerView.NO_POSITION: the row was removed or is awaiting layout, and
                // getItem would throw for it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // adapterPosition is read when the tap happens, so it matches the current list
                // after any diffs rather than the position the row was bound at.
                listener.onItemClick(
                    getItem(adapterPosition)
                )
            }
        }
    }
}
