/*
 * Maps a menu category response into its stored entity and tags it with the given language.
 */
package uz.click.evo.data.local.entity.menuV2

import uz.click.evo.data.remote.response.menuV2.MenuCategoriesV2Response

fun MenuCategoriesV2Response.toEntity(lang: String): MenuCategoryV2Entity =
    MenuCategoryV2Entity(
        lang = lang,
        id = id,
        name = name,
        isFeatured = isFeatured,
        slug = slug,
        icon = icon
    )
