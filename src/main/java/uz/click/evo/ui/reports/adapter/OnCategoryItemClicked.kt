/*
 * Callback for a tapped category row, which receives the row's adapter position and its item.
 */
package uz.click.evo.ui.reports.adapter

import uz.click.evo.ui.reports.model.CategoryListItem

interface OnCategoryItemClicked {
    fun onCategoryClicked(position: Int, item: CategoryListItem)
}
