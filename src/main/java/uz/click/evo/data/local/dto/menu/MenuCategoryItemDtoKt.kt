/*
 * Builds a category item from a stored category by looking up each of its service references in a
 * full service list.
 */
package uz.click.evo.data.local.dto.menu

import uz.click.evo.data.local.entity.menuservices.MenuCategoryWithServices

fun MenuCategoryWithServices.toItemDto(allServices: List<MenuServiceItemDto>): MenuCategoryItemDto {
    // A null reference list gives an empty category, and references with no matching id in
    // allServices are dropped.
    val orderedServices = mutableListOf<MenuServiceItemDto>()

    // Highest priority first
    services?.sortedWith { s1, s2 -> compareValues(s2.priority, s1.priority) }?.forEach { ref ->
        val service = allServices.find { service ->
            service.id == ref.serviceId
        }

        if (service != null) {
            // This sets the flag on the shared item from allServices itself, not on a copy, so
            // every holder of that item sees the change.
            service.isViewed = viewedServices?.find { it.serviceId == service.id } != null
            orderedServices.add(service)
        }
    }

    return MenuCategoryItemDto(category.id, category.name, orderedServices)
}
