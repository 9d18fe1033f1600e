/*
 * Room table of menu categories keyed by the remote id; Room ignores localId, so it is never
 * stored.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "menu_categories")
data class MenuCategoryEntity(
    @PrimaryKey
    val id: String,
    val priority: Int,
    val name: String,
    val lang: String,
    @Ignore
    val localId: Long = 0
)
