package uz.click.evo.ui.indoor.adapter

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto

/**
 * Categories are the same row when their ids match; the row is redrawn when any field differs.
 */
class IndoorCategoryDiffCallback : DiffUtil.ItemCallback<IndoorCategoryDto>() {
    override fun areItemsTheSame(oldItem: IndoorCategoryDto, newItem: IndoorCategoryDto): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: IndoorCategoryDto, newItem: IndoorCategoryDto): Boolean =
        oldItem == newItem
}
