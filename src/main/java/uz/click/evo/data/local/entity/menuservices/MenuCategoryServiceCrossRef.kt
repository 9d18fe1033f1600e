/*
 * Join table linking menu categories to service ids, where each pair has its own ordering
 * priority.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Deleting a category removes its links, and the composite key forbids duplicate pairs.
 */
@Entity(
    tableName = "menu_category_service_cross_ref",
    foreignKeys = [
        ForeignKey(
            entity = MenuCategoryEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoryId"],
            onDelete = ForeignKey.CASCADE
        ),
    ],
    primaryKeys = ["categoryId", "serviceId"]
)
data class MenuCategoryServiceCrossRef(
    val categoryId: String,
    val serviceId: String,
    val priority: Int
)
