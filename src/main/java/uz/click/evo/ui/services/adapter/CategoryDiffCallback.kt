package uz.click.evo.ui.services.adapter

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.entity.Category

/**
 * CategoryAdapter's item callback (written from its use, like IndoorCategoryDiffCallback):
 * categories are the same row when their ids match; the row is redrawn when any field differs.
 */
class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean =
        oldItem == newItem
}
