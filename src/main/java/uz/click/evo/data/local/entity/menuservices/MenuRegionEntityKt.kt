/*
 * Converts a remote menu region into its Room entity, keeping its selection flag and adding the
 * caller's language.
 */
@file:JvmName("MenuRegionEntityKt")

package uz.click.evo.data.local.entity.menuservices

import uz.click.evo.data.remote.response.menu.MenuRegionResponse

fun MenuRegionResponse.toEntity(lang:String) = MenuRegionEntity(
    id = this.id,
    title = this.title,
    isSelected = this.isSelected,
    lang = lang
)
