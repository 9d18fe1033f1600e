/*
 * Language-tagged region option; as a plain class, its equality compares references.
 */
package uz.click.evo.data.local.entity.menuservices

class MenuRegionEntity(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val lang: String,
    val localId: Long = 0
)
