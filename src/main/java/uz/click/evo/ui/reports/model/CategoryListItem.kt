/*
 * Mutable holder for one category row; every field has a default, so no-argument construction
 * works.
 */
package uz.click.evo.ui.reports.model

data class CategoryListItem(
    var amount: Double = 0.0,

    var categoryId: Long = 0,

    var percent: Double = 0.0,

    var serviceName: String = "",

    var totalAmount: Double = 0.0,

    var groupedById: Long = 0,

    var image: String? = null
)
