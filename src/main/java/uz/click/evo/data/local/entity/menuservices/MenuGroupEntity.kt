/*
 * Room table of menu groups; the caller supplies the id instead of Room generating it, and localId
 * is never stored.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "menu_groups")
data class MenuGroupEntity(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val title: String,
    val lang: String,
    @Ignore
    val localId: Long = 0
)
