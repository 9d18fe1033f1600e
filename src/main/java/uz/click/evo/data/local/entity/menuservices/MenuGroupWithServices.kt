/*
 * Room relation result pairing a group, held in the field named category, with the
 * SubMenuGroupCrossRef rows whose subGroupId matches its id.
 */
package uz.click.evo.data.local.entity.menuservices

import androidx.room.Embedded
import androidx.room.Relation

data class MenuGroupWithServices(
    @Embedded val category: MenuGroupEntity,

    @Relation(
        parentColumn = "id",                 // key in MenuGroupEntity
        entityColumn = "subGroupId"          // key in SubMenuGroupCrossRef
    )
    val services: List<SubMenuGroupCrossRef>?
)
