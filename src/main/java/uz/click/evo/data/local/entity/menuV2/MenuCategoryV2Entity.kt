/*
 * Holds one menu category in a given language, with localId defaulting to zero.
 */
package uz.click.evo.data.local.entity.menuV2

data class MenuCategoryV2Entity(
    val localId: Long = 0,
    val lang: String,
    val id: String,
    val name: String,
    val isFeatured: Boolean,
    val slug: String,
    val icon: String?,
)
