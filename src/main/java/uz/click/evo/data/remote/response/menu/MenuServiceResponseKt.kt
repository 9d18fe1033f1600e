/*
 * Turns a parsed menu category into a row that links it to a service.
 */
package uz.click.evo.data.remote.response.menu

import uz.click.evo.data.local.entity.menuservices.MenuCategoryServiceCrossRef

/**
 * The category's id and priority are copied, the service id comes from the caller, and each call
 * builds one row.
 */
fun MenuCategory.toEntity(serviceId: String) = MenuCategoryServiceCrossRef(
    categoryId = this.id,
    serviceId = serviceId,
    priority = this.priority,
)
