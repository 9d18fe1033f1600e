/*
 * Copies each response field one to one into a MenuCategoryV2Entity and tags it with the given
 * lang.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity

fun MenuCategoriesV2Response.toEntity(
	lang: String
): MenuCategoryV2Entity = MenuCategoryV2Entity(
	id = id,
	slug = slug,
	isFeatured = isFeatured,
	name = name,
	lang = lang,
	icon = icon
)
