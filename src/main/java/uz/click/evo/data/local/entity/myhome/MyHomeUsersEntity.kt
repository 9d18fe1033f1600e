/*
 * Room table of cached homes, linking a phone number and an optional name to a homeId.
 */
package uz.click.evo.data.local.entity.myhome

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "cached_homes"
)
/**
 * The supplied id is the primary key and is not generated, so no two rows share it.
 */
data class MyHomeUsersEntity(
    @PrimaryKey
    val id: Long,
    val phoneNumber: String,
    val name: String?,
    val homeId: Long
)
