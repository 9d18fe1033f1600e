/*
 * Room relation result holding one category, its service links matched on categoryId, and the
 * MenuServiceViewedEntity rows whose serviceId equals the category's id.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Embedded
import androidx.room.Relation

data class MenuCategoryWithServices(
    @Embedded val category: MenuCategoryEntity,

    @Relation(
        parentColumn = "id",            // key in MenuCategoryEntity
        entityColumn = "categoryId"     // key in MenuCategoryServiceCrossRef
    )
    val services: List<MenuCategoryServiceCrossRef>?,

    @Relation(
        parentColumn = "id",
        entityColumn = "serviceId"
    )
    val viewedServices: List<MenuServiceViewedEntity>?
)
