/*
 * Records which service was viewed within which category. The composite key allows each pair at
 * most once.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Entity

@Entity(
    tableName = "menu_services_viewed",
    primaryKeys = ["categoryId", "serviceId"]

)
data class MenuServiceViewedEntity(
    val categoryId: String,
    val serviceId: String,
)
