/*
 * Maps a Category entity to a CategoryDto, always with NORMAL type and a null highLight.
 */
@file:JvmName("CategoryDtoKt")

package uz.click.evo.data.local.dto.service

import uz.click.evo.data.local.entity.Category

fun Category.toDto() =
    CategoryDto(categoryId, CategoryType.NORMAL, image, name, null, priority, status, lang, myHome)
