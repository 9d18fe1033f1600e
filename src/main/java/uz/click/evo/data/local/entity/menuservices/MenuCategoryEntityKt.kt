/*
 * Converts a remote menu category into its stored Room row.
 */
@file:JvmName("MenuCategoryEntityKt")

package uz.click.evo.data.local.entity.menuservices

import uz.click.evo.data.remote.response.menu.MenuCategoryResponse

/**
 * lang comes from the caller rather than from the response.
 */
fun MenuCategoryResponse.toEntity(lang: String) = MenuCategoryEntity(
    id = this.id,
    priority = this.priority,
    name = this.name,
    lang = lang
)
