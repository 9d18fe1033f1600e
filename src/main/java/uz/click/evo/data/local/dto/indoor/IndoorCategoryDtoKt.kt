/*
 * Maps a stored IndoorCategory entity to its DTO by position and always sets the type to NORMAL.
 */
@file:JvmName("IndoorCategoryDtoKt")

package uz.click.evo.data.local.dto.indoor

import uz.click.evo.data.local.entity.IndoorCategory

fun IndoorCategory.toDto(): IndoorCategoryDto {
    return IndoorCategoryDto(this.id, this.image, this.name, this.priority, this.status, IndoorCategoryType.NORMAL)
}
