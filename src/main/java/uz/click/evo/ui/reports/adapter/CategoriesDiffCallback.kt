/*
 * Tells the category list's ListAdapter which rows are the same entry and when a row must be
 * redrawn.
 */
package uz.click.evo.ui.reports.adapter

import androidx.recyclerview.widget.DiffUtil
import uz.click.evo.ui.reports.model.CategoryListItem

class CategoriesDiffCallback : DiffUtil.ItemCallback<CategoryListItem>() {

    /**
     * Rows count as the same entry when categoryId matches, even if other fields changed.
     */
    override fun areItemsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) =
        oldItem.categoryId == newItem.categoryId


    /**
     * Contents match only when hashCode and the five listed fields are all equal; a hashCode
     * mismatch returns false before any field is compared.
     */
    override fun areContentsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) =
        oldItem.hashCode() == newItem.hashCode()
                && oldItem.categoryId == newItem.categoryId
                && oldItem.amount == newItem.amount
                && oldItem.percent == newItem.percent
                && oldItem.serviceName == newItem.serviceName
                && oldItem.groupedById == newItem.groupedById
}
