/*
 * Converts a menu region response to its entity, copying id, title and selection and tagging it
 * with lang.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuservices.MenuRegionEntity

fun MenuRegionResponse.toEntity(lang: String) : MenuRegionEntity {
    return MenuRegionEntity(
        id = this.id,
        title = this.title,
        isSelected = this.isSelected,
        lang = lang
    )
}
